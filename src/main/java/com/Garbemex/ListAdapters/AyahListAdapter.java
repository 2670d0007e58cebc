/*
 * Adapter for the ayah list view. It reads the settings once when built and, for each row, sets
 * the Arabic text in that row's own typeface, then the transliteration and translation, each in
 * its size and colour. The caller marks the playing row with setPlayingPos and then refreshes the
 * list.
 */
package com.Garbemex.ListAdapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.Garbemex.AlQuranMultiLangs.R;
import com.Garbemex.AppManager.DataManager;
import com.Garbemex.AppObjects.AppSetting;
import com.Garbemex.AppObjects.Ayath;

import java.util.ArrayList;

/**
 * One row per ayah: the Arabic in that ayah's own font, the transliteration and the translation,
 * each in the size and colour of the settings. The row being played is highlighted.
 */
public class AyahListAdapter extends BaseAdapter {
	private static final int PLAYING_ROW_COLOR = Color.parseColor("#C8E6C9");

	/**
	 * Matched to ayahs by index, so it needs at least one typeface per ayah, in the same order.
	 */
	private ArrayList<Typeface> typefaces;
	private ArrayList<Ayath> ayahlist;
	private AppSetting setting;
	private LayoutInflater mInflater;
	/**
	 * -1 matches no row, so nothing is highlighted at the start.
	 */
	private int playingPos = -1;

	public AyahListAdapter(Context context, ArrayList<Typeface> typefaces, ArrayList<Ayath> list) {
		this.typefaces = typefaces;
		ayahlist = list;
		// Read only here; later setting changes show only in a new adapter.
		setting = new DataManager(context).getSetting();
		mInflater = LayoutInflater.from(context);
	}

	/**
	 * Does not redraw; the caller must call notifyDataSetChanged for the highlight to move.
	 */
	public void setPlayingPos(int position) {
		playingPos = position;
	}

	@Override
	public int getCount() {
		return ayahlist.size();
	}

	@Override
	public Ayath getItem(int position) {
		return ayahlist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Ayath ayah = getItem(position);
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.ayahlist_row, parent, false);
			holder.arabic = (TextView) convertView.findViewById(R.id.ayahrow_arabic);
			holder.transliteration = (TextView) convertView.findViewById(R.id.ayahrow_transliteration);
			holder.translation = (TextView) convertView.findViewById(R.id.ayahrow_translation);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		String arabic = ayah.getAyath_arabic();
		if (setting.isArabicReverse()) {
			// Reverses the UTF-16 character order; StringBuilder keeps surrogate pairs together.
			arabic = new StringBuilder(arabic).reverse().toString();
		}
		// Set on every bind, because a recycled row may still hold another ayah's typeface.
		holder.arabic.setTypeface(typefaces.get(position));
		holder.arabic.setText(arabic);
		holder.arabic.setTextSize(setting.getArabicFont());
		// An unparsable colour code throws IllegalArgumentException here.
		holder.arabic.setTextColor(Color.parseColor(setting.getArabicFontColor()));
		holder.transliteration.setText(ayah.getAyath_translatration());
		holder.transliteration.setTextSize(setting.getTransliterationFont());
		holder.transliteration.setTextColor(Color.parseColor(setting.getTransliterationFontColor()));
		holder.translation.setText(ayah.getAyath_translation());
		holder.translation.setTextSize(setting.getTranslationFont());
		holder.translation.setTextColor(Color.parseColor(setting.getTranslationFontColor()));
		// The background is reset on every bind, so a recycled row does not keep the highlight.
		convertView.setBackgroundColor(position == playingPos ? PLAYING_ROW_COLOR : Color.TRANSPARENT);
		return convertView;
	}

	private class ViewHolder {
		TextView arabic, transliteration, translation;
	}
}
