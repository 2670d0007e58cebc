/*
 * Lists the reciters stored in SQLite in a dialog, and a tap both tells a listener which one was
 * chosen and opens QuranSurahListActivity. Rows come from db.getQariInfo() when the dialog is
 * built and are bound through QariListAdapter, which shows each reciter's name and hides the
 * purchase button. Taps only take effect after setOnqarilistclicklistener has been called.
 */
package com.Garbemex.AppDialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.Garbemex.AlQuranMultiLangs.QuranSurahListActivity;
import com.Garbemex.AlQuranMultiLangs.R;
import com.Garbemex.AppManager.DataManager;
import com.Garbemex.AppObjects.QariInfo;
import com.Garbemex.DataBases.SqliteHelper;

import java.util.ArrayList;

public class QariSelectionDialog extends Dialog implements AdapterView.OnItemClickListener {

	private QariListAdapter listAdapter;
	private Context mContext;
	private ListView qarilistview;
	private ArrayList<QariInfo> qarilist;
	private TextView dialogTitle;
	/**
	 * Remains null until setOnqarilistclicklistener is called, and until then taps on the list do
	 * nothing.
	 */
	private OnqariListclickListener listclicklistener;
	private DataManager dataManager;
	
	private SqliteHelper db;
	
	public void setOnqarilistclicklistener(OnqariListclickListener listener) {
		this.listclicklistener = listener;
	}

	public QariSelectionDialog(Context context) {
		super(context);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.qarilist_dialog_layout);
		mContext = context;
		dataManager=new DataManager(context);
		db=new SqliteHelper(mContext);
		dialogTitle = (TextView) findViewById(R.id.qariDialog_title);
		dialogTitle.setText("Select Qari");
		qarilistview = (ListView) findViewById(R.id.qariDialog_listview);
		// Read from the local database once, in the constructor, so reciters added later appear
		// only in a new dialog.
		qarilist = db.getQariInfo();
		listAdapter = new QariListAdapter(context, qarilist);
		qarilistview.setAdapter(listAdapter);
		qarilistview.setOnItemClickListener(this);
	}

	public interface OnqariListclickListener {
		void onqarilistclick(QariInfo qari);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, final View view,
			int position, long id) {
		
		// The listener call and the navigation both happen only when a listener is set.
		if (listclicklistener != null) {
			
			// The listener is told first, so it can act on the chosen reciter before the surah
			// list activity starts.
			listclicklistener.onqarilistclick(qarilist.get(position));
			Intent inte=new Intent(mContext,QuranSurahListActivity.class);
			// CLEAR_TOP closes any activities above an existing QuranSurahListActivity instead of
			// starting a second copy.
			inte.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			mContext.startActivity(inte);

		}
	}

	private class QariListAdapter extends BaseAdapter {
		private ArrayList<QariInfo> Qlist;
		private LayoutInflater mInflater;
		private Context mContext;

		public QariListAdapter(Context context, ArrayList<QariInfo> list) {
			mContext = context;
			Qlist = list;
			mInflater = LayoutInflater.from(mContext);

		}

		@Override
		public int getCount() {

			return Qlist.size();
		}

		@Override
		public QariInfo getItem(int position) {

			return Qlist.get(position);
		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			QariInfo qariinfo = getItem(position);
			ViewHolder holder;

			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.qaridialog_list_row,
						null);
				holder.QariNametext = (TextView) convertView
						.findViewById(R.id.qaridialog_qariName);
				holder.purchase_btn = (Button) convertView
						.findViewById(R.id.qaridialog_purchasebtn);
				convertView.setTag(holder);
			} else
				holder = (ViewHolder) convertView.getTag();

			holder.QariNametext.setText(qariinfo.getQariName());
			// The purchase button is hidden in every row, whatever the reciter entry holds.
			holder.purchase_btn.setVisibility(View.GONE);
			return convertView;
		}

	}

	private class ViewHolder {
		TextView QariNametext;
		Button purchase_btn;
	}
}
