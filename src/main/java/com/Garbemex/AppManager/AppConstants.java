/*
 * Holds three sets of integer indexes and the three string tables they index, covering surah, ayah
 * and app-setting preferences. Each int constant picks one entry from the array returned by the
 * matching getter. Index 0 in each table is the entry ending in "_pref", and the rest are key
 * names. Each getter builds a new array on every call.
 */
package com.Garbemex.AppManager;

public class AppConstants {


	/**
	 * These index getAyathPref(), which has nine entries at indexes 0 to 8. For example,
	 * AYATH_ARABIC_KEY is 2 and selects "ayath_arabic_key", and AYATH_NO_KEY is 1 and selects
	 * "ayath_id_key".
	 */
	public static final int AYATH_PREF=0;
	public static final int AYATH_NO_KEY=1;
	public static final int AYATH_ARABIC_KEY=2;
	public static final int AYATH_TRANSLATRATION_KEY=3;
	public static final int AYATH_ARABIC_AUDIO_KEY=4;
	public static final int AYATH_TRANSLATION_KEY=5;
	public static final int AYATH_TRANS_AUDIO_KEY=6;
	public static final int AYATH_FONT_FILE_KEY=7;
	public static final int AYATH_LIST_SIZE_KEY=8;
	
	/**
	 * These index getAppsettingPref(), which has fourteen entries at indexes 0 to 13. For example,
	 * SETTING_ARABIC_REVESE_KEY is 13 and selects "arabic_reverse_key".
	 */
	public static final int APPSETTING_PREF=0;
	public static final int SETTING_TRANS_AUDIO_KEY=1;
	public static final int SETTING_TRANS_FONTSIZE_KEY=2;
	public static final int SETTING_TRANS_FONTCOLOR_KEY=3;
	public static final int SETTING_TRANSLIT_FONTSIZE_KEY=4;
	public static final int SETTING_TRANSLIT_FONTCOLOR_KEY=5;
	public static final int SETTING_ARABIC_FONTSIZE_KEY=6;
	public static final int SETTING_ARABIC_FONTCOLOR_KEY=7;
	public static final int SETTING_TRANS_FONTCOLORNAME_KEY=8;
	public static final int SETTING_TRANSLIT_FONTCOLORNAME_KEY=9;
	public static final int SETTING_ARABIC_FONTCOLORNAME_KEY=10;
	public static final int SETTING_ARABIC_FONTSTYLE_KEY=11;
	public static final int SETTING_ARABIC_FONTSTYLENAME_KEY=12;
	public static final int SETTING_ARABIC_REVESE_KEY=13;
	
	/**
	 * These index getSurahPref(), which has nine entries at indexes 0 to 8. For example,
	 * SURAH_LIST_FONTFILE_KEY is 7 and selects "fontfile_key".
	 */
	public static final int SURAH_PREF=0;
	public static final int SURAH_ID_KEY=1;
	public static final int SURAH_AYAH_KEY=2;
	public static final int SURAH_NAMEENG_KEY=3;
	public static final int SURAH_NAMEARAB_KEY=4;
	public static final int SURAH_NAMETRANS_KEY=5;
	public static final int SURAH_AUDIO_DATA_KEY=6;
	public static final int SURAH_LIST_FONTFILE_KEY=7;
	public static final int SURAH_LIST_SIZE_KEY=8;



	/**
	 * The string order must stay in step with the constants above. Inserting or removing a string
	 * shifts every later index, so existing code would then read and write different stored keys.
	 */
	public static String[] getSurahPref()
	{
		String[] surahprefarray={"surah_pref","surah_id_key" ,"surah_ayath_key" ,"surah_nameeng_key" ,"surah_namearab_key",
				                 "surah_nametrans_key","surah_audiodata_key","fontfile_key","surah_listSize_key"};
		return surahprefarray;
	}
	
	public static String[] getAyathPref()
	{
		String[] ayathpref={"ayath_pref","ayath_id_key","ayath_arabic_key","ayath_translatration_key","ayath_arabic_audio_key",
				"ayath_translation_key","ayath_trans_audio_key","ayath_fontfile_key","ayath_list_size_key"};
		return ayathpref;
	}
	
	public static String[] getAppsettingPref()
	{
		String[] appsetting={"appsetting_pref","trans_audio_key","trans_fontsize_key","trans_fontcolor_key",
				"translit_fontsize_key","translit_fontcolor_key","arabic_fontsize_key","arabic_fontcolor_key",
				"trans_fontcolorname","translit_fontcolorname","arabic_fontcolorname","arabic_fontsytle_key","arabic_fontstyle_name_key","arabic_reverse_key"};
		return appsetting;
	}
}
