/*
 * Adapter for the surah list view. It keeps the given list by reference and builds or reuses a row
 * view holding four text views for each surah.
 */
package com.Garbemex.ListAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.Garbemex.AlQuranMultiLangs.R;
import com.Garbemex.AppObjects.Surah;

import java.util.ArrayList;

/**
 * One row per surah: its English name with its number, its Arabic and translated names and its
 * ayah count.
 */
public class SurahListAdapter extends BaseAdapter {
	/**
	 * Held by reference, so changes to the list show after notifyDataSetChanged.
	 */
	private ArrayList<Surah> surahlist;
	private LayoutInflater mInflater;

	public SurahListAdapter(Context context, ArrayList<Surah> list) {
		surahlist = list;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return surahlist.size();
	}

	@Override
	public Surah getItem(int position) {
		return surahlist.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the item ID, so IDs are not stable if the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Surah surah = getItem(position);
		ViewHolder holder;
		// A row is inflated only when there is none to reuse; a reused row carries its holder in
		// its tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.surahlist_row, parent, false);
			holder.nameEng = (TextView) convertView.findViewById(R.id.surahrow_nameEng);
			holder.nameArabic = (TextView) convertView.findViewById(R.id.surahrow_nameArabic);
			holder.nameTrans = (TextView) convertView.findViewById(R.id.surahrow_nameTrans);
			holder.ayahs = (TextView) convertView.findViewById(R.id.surahrow_ayahs);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.nameEng.setText(surah.getSurahNameEng());
		holder.nameArabic.setText(surah.getSurahNameArabic());
		holder.nameTrans.setText(surah.getSurahNameTrans());
		// The count is turned into text before setText; passing the bare int would be treated as a
		// string resource ID.
		holder.ayahs.setText(surah.getSurahAyath() + " verses");
		return convertView;
	}

	private class ViewHolder {
		TextView nameEng, nameArabic, nameTrans, ayahs;
	}
}
