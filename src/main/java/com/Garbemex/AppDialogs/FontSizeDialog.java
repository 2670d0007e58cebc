/*
 * Lets the user pick a text size from a list dialog and passes the chosen FontSize to a listener.
 * getFontList builds eleven entries from 16 to 36 in steps of 2, each with the same sample word.
 * FontSizeListAdapter shows the sample at its own size next to the number. A tap reports the entry
 * and closes the dialog, but only when setOnFontSizelistClickListener has set a listener.
 */
package com.Garbemex.AppDialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.Garbemex.AlQuranMultiLangs.R;
import com.Garbemex.AppObjects.FontSize;

import java.util.ArrayList;

public class FontSizeDialog extends Dialog implements
		AdapterView.OnItemClickListener {

	private ListView fontsizelistview;
	private ArrayList<FontSize> fontsizelist;
	private FontSizeListAdapter listAdapter;

	/**
	 * Remains null until setOnFontSizelistClickListener is called, and taps are ignored until
	 * then.
	 */
	private OnFontSizeListClickListener listclicklistener;
	private TextView dialog_title;
	private Context mContext;

	public void setOnFontSizelistClickListener(OnFontSizeListClickListener listener) {
		this.listclicklistener=listener;
	}

	public FontSizeDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.fontsizedialog_layout);
		mContext = context;

		dialog_title = (TextView) findViewById(R.id.fontsize_dialog_title);
		dialog_title.setText("Select Font Size");

		fontsizelistview = (ListView) findViewById(R.id.fontsizedialog_listview);

		// Built only once, when the dialog is constructed.
		fontsizelist = getFontList();
		listAdapter = new FontSizeListAdapter(mContext, fontsizelist);
		fontsizelistview.setAdapter(listAdapter);
		fontsizelistview.setOnItemClickListener(this);
	}

	private ArrayList<FontSize> getFontList() {
		ArrayList<FontSize> templist = new ArrayList<FontSize>();

		// 11 entries starting at 16 and rising by 2 each time.
		int maxFont = 11;
		int temp = 16;

		for (int i = 0; i < maxFont; i++) {
			FontSize font = new FontSize();
			font.setFontsample("Welcome");
			font.setFontsize(temp);
			templist.add(font);
			// The sizes run 16, 18, 20 and so on up to 36, since the last of the 11 passes uses 16
			// + 10 * 2.
			temp +=2;
		}

		return templist;
	}

	public interface OnFontSizeListClickListener {
		void onFontSizeListclick(FontSize font);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		// Without a listener the tap does nothing and the dialog stays open.
		if(listclicklistener!=null)
		{
			listclicklistener.onFontSizeListclick(fontsizelist.get(position));
			dismiss();
			cancel();
			
		}

	}

	private class FontSizeListAdapter extends BaseAdapter {
		private ArrayList<FontSize> fontlist;
		private LayoutInflater mInflator;
		private Context mContext;

		public FontSizeListAdapter(Context context, ArrayList<FontSize> list) {
			mContext = context;
			fontlist = list;
			mInflator = LayoutInflater.from(mContext);
		}

		@Override
		public int getCount() {
			return fontlist.size();
		}

		@Override
		public FontSize getItem(int position) {
			return fontlist.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			FontSize fontsize = getItem(position);
			Viewholder holder;

			if (convertView == null) {
				holder = new Viewholder();
				convertView = mInflator.inflate(
						R.layout.fontsize_dialoglist_row, null);
				holder.fontsize_sampletext = (TextView) convertView
						.findViewById(R.id.fontsize_dialog_sampleText);
				holder.fontsize_text = (TextView) convertView
						.findViewById(R.id.fontsize_dialog_sizeText);

				convertView.setTag(holder);
			} else
				holder = (Viewholder) convertView.getTag();

			holder.fontsize_sampletext.setText(fontsize.getFontsample());
			// TextView.setTextSize with one argument treats the value as scaled pixels (sp), so
			// each sample shows the real size of its option.
			holder.fontsize_sampletext.setTextSize(fontsize.getFontsize());
			// The number is shown beside the sample as plain text.
			holder.fontsize_text.setText(Integer.toString(fontsize.getFontsize()));

			return convertView;
		}

	}

	private class Viewholder {
		TextView fontsize_sampletext;
		TextView fontsize_text;
	}
}
