package com.Garbemex.ConnectionUtils;

import android.content.Context;

import com.Garbemex.AlQuranMultiLangs.R;

/**
 * The server's addresses, kept in the string-array server_urls: 0 surahs, 1 ayahs of a surah, 2
 * promoted app images, 3 audio zips, 4 translation audio zips, 5 qaris, 6 font zips, 7 promoted
 * apps, 8 translation languages.
 */
public class UrlSetting {

	/**
	 * The resource is read on every call. An index outside the array, here 0 to 8, throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static String getUrl(Context context, int index) {
		return context.getResources().getStringArray(R.array.server_urls)[index];
	}
}
