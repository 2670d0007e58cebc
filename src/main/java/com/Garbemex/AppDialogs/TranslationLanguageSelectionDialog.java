/*
 * Shows a dialog that lists the translation languages read from the local database, with every
 * entry whose id is 1 removed and the rest sorted by a comparator. A caller registers a listener
 * through setOnLanguagelistclicklistener. A tap on a row then passes the chosen language object to
 * that listener and starts the surah list activity with clear-top. The dialog and its inner
 * adapter hold the same list instance, so a position reported by the ListView indexes straight
 * into it. The list is built once, in the constructor, and is not reloaded afterwards.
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
import android.widget.ListView;
import android.widget.TextView;

import com.Garbemex.AlQuranMultiLangs.QuranSurahListActivity;
import com.Garbemex.AlQuranMultiLangs.R;
import com.Garbemex.AppManager.DataManager;
import com.Garbemex.AppObjects.UserTrans_Lang_Info;
import com.Garbemex.DataBases.SqliteHelper;
import com.Garbemex.Sort.Sort_UserTransLangList;

import java.util.ArrayList;
import java.util.Collections;

public class TranslationLanguageSelectionDialog extends Dialog implements AdapterView.OnItemClickListener {
    private OnLanguageListclickListener listclicklistener;
    Context mContext;
    SqliteHelper db;
    private ArrayList<UserTrans_Lang_Info> userlanguage_list;
    private TextView dialogTitle;
    private ListView languagelistview;
    private DataManager dataManager;

    private LanguageListAdapter listAdapter;
    public interface OnLanguageListclickListener
    {
        public void onLanguagelistclick(UserTrans_Lang_Info language);
    }
    public void setOnLanguagelistclicklistener(OnLanguageListclickListener listenr)
    {
        listclicklistener=listenr;

    }
    public TranslationLanguageSelectionDialog(Context context) {
        super(context);
        // Android requires window features to be requested before content is set; calling this
        // after setContentView throws, so these two calls must stay in this order.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.qarilist_dialog_layout);
        mContext=context;
        db=new SqliteHelper(mContext);
        dataManager = new DataManager(context);
        dialogTitle=(TextView)findViewById(R.id.qariDialog_title);
        dialogTitle.setText("Select Translation");
        languagelistview=(ListView)findViewById(R.id.qariDialog_listview);
        // The loaded list is filtered in place. The loop walks from the end so that removing an
        // element never shifts an index that has not been visited yet, and it drops every entry
        // with id 1, not only the first.
        userlanguage_list=db.getUserTrans_Lang();
        // the entry with id 1 is not offered
        for(int i=userlanguage_list.size()-1;i>=0;i--)
            if(userlanguage_list.get(i).getId()==1) userlanguage_list.remove(i);
        // Sorting happens before the adapter is created, so the rows shown and the positions
        // handed to onItemClick follow the same sorted order.
        Sort_UserTransLangList sorting = new Sort_UserTransLangList();
        Collections.sort(userlanguage_list, sorting);
        listAdapter=new LanguageListAdapter(context, userlanguage_list);
        languagelistview.setAdapter(listAdapter);
        languagelistview.setOnItemClickListener(this);
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        if(listclicklistener!=null)
        {
            // pos indexes userlanguage_list, the same list the adapter reads. Nothing happens at
            // all unless a listener is set.
            listclicklistener.onLanguagelistclick(userlanguage_list.get(pos));
            // The activity starts only after the listener has run, so whatever the listener stores
            // is in place when the surah list opens. CLEAR_TOP finishes any activities above an
            // existing instance of that activity in the task. The dialog itself is not dismissed
            // here.
            Intent inte = new Intent(mContext, QuranSurahListActivity.class);
            inte.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            mContext.startActivity(inte);
        }
    }

    /**
     * Reads from the list reference it is given rather than from a copy. Any later change to
     * userlanguage_list therefore changes what it shows, but it only redraws after a data-change
     * notification.
     */
    private class LanguageListAdapter extends BaseAdapter{

        private LayoutInflater mInflater;
        private Context mContext;
        private ArrayList<UserTrans_Lang_Info> Langlist;
        public LanguageListAdapter(Context context,ArrayList<UserTrans_Lang_Info> list)
        {
            this.mContext=context;
            this.Langlist=list;
            this.mInflater=LayoutInflater.from(mContext);
        }
        @Override
        public int getCount() {
            return Langlist.size();
        }

        @Override
        public UserTrans_Lang_Info getItem(int position) {
            return Langlist.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position is used as the id, not the language's own id. onItemClick relies
            // only on pos for the same reason.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder;
            UserTrans_Lang_Info UserLangInfo=getItem(position);
            // A row view is inflated only when the ListView has no recycled view to offer. The
            // holder stored in the view's tag saves the findViewById lookup on reuse, and the text
            // is reset on every call, so a recycled row never keeps a stale name.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.language_dialog_row, null);
                holder.LanguageNametext = (TextView)convertView.findViewById(R.id.langdialog_LangName);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.LanguageNametext.setText(UserLangInfo.getUser_Language_name());

            return convertView;
        }

    }

    /**
     * Caches the one TextView of a row so that a recycled row can be updated without searching its
     * view tree again.
     */
    private class ViewHolder {
        TextView LanguageNametext;
    }

}
