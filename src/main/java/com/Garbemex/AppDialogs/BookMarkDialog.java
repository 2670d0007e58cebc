/*
 * Shows the saved bookmarks in a list dialog, where the user can open a bookmarked verse or delete
 * a bookmark. The constructor reads the bookmarks from DataManager and binds them through
 * BookMarkListAdapter, and the dialog and the adapter share the same bookmarklist instance. A row
 * tap runs LoadAyath, which asks the server for that surah's verses and stores them in DataManager
 * and SQLite. ChangActivity then opens AyathListActivity at the chosen verse number. The delete
 * icon asks for confirmation and writes the shortened list back through DataManager.
 */
package com.Garbemex.AppDialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.Garbemex.AlQuranMultiLangs.AyathListActivity;
import com.Garbemex.AlQuranMultiLangs.R;
import com.Garbemex.AppManager.DataManager;
import com.Garbemex.AppObjects.AppSetting;
import com.Garbemex.AppObjects.Ayath;
import com.Garbemex.AppObjects.Bookmark;
import com.Garbemex.AppObjects.Surah;
import com.Garbemex.AppObjects.UserTrans_Lang_Info;
import com.Garbemex.ConnectionUtils.RequestHandler;
import com.Garbemex.ConnectionUtils.UrlSetting;
import com.Garbemex.DataBases.SqliteHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class BookMarkDialog extends Dialog implements
		AdapterView.OnItemClickListener {

	private DataManager dataManager;
	private AppSetting setting;
	private UserTrans_Lang_Info userTransLangInfo;
	
	private BookMarkListAdapter listAdapter;
	/**
	 * The adapter holds this same list object, so a removal here shows in the ListView once
	 * notifyDataSetChanged is called.
	 */
	private ArrayList<Bookmark> bookmarklist;
	private ListView bookmarklistview;
	private TextView dialogTitle;
	
	private Context mContext;
	private RequestHandler requesthandler;
	private ArrayList<Surah>surahList;
	SqliteHelper db;
	
	public BookMarkDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.bookmarkdialog_layout);
		mContext=context;
		
		dataManager=new DataManager(context);
		db=new SqliteHelper(mContext);
		setting=dataManager.getSetting();
		userTransLangInfo=dataManager.getUserLangInfo();
		// Loaded once per dialog, so bookmarks added while the dialog is open do not appear until
		// a new dialog is built.
		bookmarklist=dataManager.getBookMarkList();
		surahList=db.getSurahInfo();
		
		dialogTitle=(TextView)findViewById(R.id.bookmarkdialog_title);
		bookmarklistview=(ListView)findViewById(R.id.bookmarkListview);
		
		requesthandler=new RequestHandler(mContext);
		
		dialogTitle.setText("Bookmark list");
		
		System.out.println("book marklist data="+bookmarklist.get(0).getSurahNameEng());
		// The adapter receives the list itself, so it and the dialog always read the same entries.
		listAdapter=new BookMarkListAdapter(mContext, bookmarklist);
			
		for(int i=0;i<bookmarklist.size();i++)
		{
			System.out.println("at "+i+"="+bookmarklist.get(i).getSurahNameEng());
			System.out.println("at "+i+"="+bookmarklist.get(i).getAyath_id());	
		}
		bookmarklistview.setAdapter(listAdapter);
		bookmarklistview.setOnItemClickListener(this);
	}

	/**
	 * Sends the surah id and the user's translation id to the server, then handles the reply
	 * through the registered callback. The verse list is stored and the activity opens only when
	 * the reply parses into a non-null list.
	 */
	private void LoadAyath(final Surah surah, final int ayah_no) {

		// Has the request handler show its progress indicator while the call runs.
		requesthandler.setProgressEnable(true);
		List<NameValuePair> namevaluepair = new ArrayList<NameValuePair>();
		namevaluepair.add(new BasicNameValuePair("sid", Integer.toString(surah
				.getSurahID())));
		namevaluepair.add(new BasicNameValuePair("user_trans", userTransLangInfo
				.getId() + ""));

		requesthandler.RequestServer(UrlSetting.getUrl(mContext, 1),
				namevaluepair);

		requesthandler
				.setOnserverResponseHandler(new RequestHandler.OnserverResponseHandler() {
					@Override
					public void onResponseSuccess(String datajson) {

						try {
							JSONObject jobj = new JSONObject(datajson);
							// The verses are expected as a JSON string under the "data" key. A
							// missing key throws and ends up in the catch below.
							String ayahjson = jobj.getString("data");
							ArrayList<Ayath> ayathlist = dataManager
									.parseAyathJson(ayahjson);

							if (ayathlist != null) {
								// The parsed verses are kept in DataManager under the surah's
								// English name, and the surah becomes the current one before the
								// next activity starts.
								dataManager.SetAyathList(
										surah.getSurahNameEng(), ayathlist);


								dataManager.setSurah(surah);
								// Verses go into SQLite only when no rows exist yet for this surah
								// and translation, so opening the same bookmark twice does not
								// store them twice.
								ArrayList<Ayath> temp=db.getAyahInfo(surah.getSurahID(), userTransLangInfo.getId());
								if(temp.size()<=0)
									db.add_Ayah_Info(surah.getSurahID(), ayathlist);
								ChangActivity(ayah_no);
							} else {
								Toast.makeText(
										mContext,
										"Network connectivity error. Check your network connection and try again. ",
										Toast.LENGTH_LONG).show();

							}

						} catch (Exception e) {
							// Any JSON or database error is logged and shown; the user stays in
							// the dialog.
							Log.d("TAG", "Error in json: " + e.toString());
							Toast.makeText(mContext, "Error in data: " + e.toString(),
									Toast.LENGTH_LONG).show();
						}
					}

					@Override
					public void onResponseError(String error) {

						Toast.makeText(mContext, "Network error: " + error,
									Toast.LENGTH_LONG).show();

					}

				});

	}

	/**
	 * Starts AyathListActivity, passing the verse number and a marker extra that tells it the
	 * request came from this dialog.
	 */
	private void ChangActivity(int ayah_no)
	{
		Intent ayahlistintent = new Intent(mContext,
							AyathListActivity.class);
					ayahlistintent.putExtra("BookMarkDialog", "BookMarkDialog");
					// Sent as a String, so the receiving activity has to parse it back to a
					// number.
					ayahlistintent.putExtra("ayah_no",ayah_no+"");
					System.out.println("ayah_no in bookmark="+ayah_no);
					// CLEAR_TOP closes any activities above an existing AyathListActivity instead
					// of stacking a second copy.
					ayahlistintent
							.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					mContext.startActivity(ayahlistintent);
	
	}
	@Override
	public void onItemClick(AdapterView<?> parent, final View view, int position,
			long id) {
		
		// The verse number comes from the row's own text, which getView sets from getAyath_id. For
		// example, a row that shows "7" gives aya_no 7.
		String temp_aya_no=((TextView)view.findViewById(R.id.bookmarkAyahNo)).getText().toString();
		int aya_no=Integer.parseInt(temp_aya_no);
		// The list position picks the surah, and that surah's verses are then loaded and opened at
		// aya_no.
		LoadAyath(bookmarklist.get(position).getSurah(),aya_no);
	
	}

	/**
	 * Builds one row per bookmark. Each row has the surah name, the verse number and a delete
	 * icon.
	 */
	private class BookMarkListAdapter extends BaseAdapter {
		private ArrayList<Bookmark> BList;
		private Context mContext;
		private LayoutInflater mInflater;

		public BookMarkListAdapter(Context context,
				ArrayList<Bookmark> list) {
			mContext = context;
			BList = list;
			mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return BList.size();
		}

		@Override
		public Bookmark getItem(int position) {
			return BList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			
			final Bookmark bookmark = BList.get(position);
			ViewHolder holder;

			// Rows are inflated only when no recycled view is offered, and the ViewHolder stored
			// in the tag saves repeated findViewById calls.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(
						R.layout.bookmarklist_row, null);		
							holder.surah_name = (TextView)
									convertView.findViewById(R.id.bookmarkSurahName);
					holder.ayah_no = (TextView) convertView.findViewById(R.id.bookmarkAyahNo);
					holder.del_bookmark=(ImageView) convertView.findViewById(R.id.del_bookmark);
					convertView.setTag(holder);
			} 
			else
				holder = (ViewHolder) convertView.getTag();
						
				// Keeps only the second space-separated word of the English name. A name of the
				// form "A B C" shows "B", and the name must contain at least one space.
				String surah_name=bookmark.getSurahNameEng().split(" ")[1].trim();
				holder.surah_name.setText(surah_name+", verses ");
				holder.ayah_no.setText(bookmark.getAyath_id() + "");
				// A new listener is attached on every bind, so a recycled row always deletes the
				// bookmark at its current position.
				holder.del_bookmark.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						// bookmarklist and BList are the same object, so this is the bookmark this
						// row shows.
						showAlertDialog(bookmarklist.get(position));
					}
				});
				
				System.out.println("val of convertview=="+convertView);
			return convertView;
		}

	}

	/**
	 * Asks for confirmation before deleting, and the dialog cannot be dismissed by tapping outside
	 * it or pressing back.
	 */
	private void showAlertDialog(final Bookmark bookmark) {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
	 
			// set title
			alertDialogBuilder.setTitle("Remove BookMark");
	 
			// set dialog message
			alertDialogBuilder
				.setMessage("Are you sure to remove ayath from bookmark.")
				.setCancelable(false)
				.setPositiveButton("Yes",new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,int id) {
						
						// The index comes from DataManager but is used against the local list, so
						// both must keep bookmarks in the same order.
						int index=dataManager.getBookMarkAyahIndex(bookmark);
						bookmarklist.remove(index);
						listAdapter.notifyDataSetChanged();
						// Saves the shortened list so the deletion lasts after the dialog closes.
						dataManager.storeBookMarkList(bookmarklist);
						// Closes the bookmark dialog itself once nothing is left to show.
						if(bookmarklist.isEmpty())
						{
							cancel();
							dismiss();
						}	
						
						dialog.cancel();
						dialog.dismiss();
					}
				  })
				.setNegativeButton("Cancel",new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,int id) {
						dialog.cancel();
						dialog.dismiss();
					}
				});
	 
				// create alert dialog
				AlertDialog alertDialog = alertDialogBuilder.create();
	 
				// show it
				alertDialog.show();
		
		
	}

	private class ViewHolder {
		TextView surah_name;
		TextView ayah_no;
		ImageView del_bookmark;
	}
}
