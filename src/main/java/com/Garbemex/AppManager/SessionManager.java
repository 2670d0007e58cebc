/*
 * Saves and restores app state in Android SharedPreferences, spread over several preference files.
 * A surah is written field by field under key names from AppConstants plus a suffix, ayah lists
 * under keys prefixed by the surah name, and settings as flat keys. The chosen qari, the chosen
 * language and the qari and bookmark lists go into session_pref as Gson JSON, and purchase flags
 * go into purchase_pref under names the caller picks. Every writer calls commit, so the data is
 * written before the method returns. Readers fall back to fixed defaults, or to the database, when
 * nothing is stored.
 */
package com.Garbemex.AppManager;

import android.content.Context;
import android.content.SharedPreferences;

import com.Garbemex.AppObjects.AppSetting;
import com.Garbemex.AppObjects.Ayath;
import com.Garbemex.AppObjects.Bookmark;
import com.Garbemex.AppObjects.PurchaseQari;
import com.Garbemex.AppObjects.QariInfo;
import com.Garbemex.AppObjects.Surah;
import com.Garbemex.AppObjects.UserTrans_Lang_Info;
import com.Garbemex.DataBases.SqliteHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Keeps what the app needs between screens and launches in SharedPreferences. Surahs, ayah lists
 * and settings use the names AppConstants gives; the rest is kept in one preference file of its
 * own. Only the surah and ayah files are cleared by ClrPref.
 */
public class SessionManager {
	/**
	 * Holds the JSON entries, the launch flags and the surah position.
	 */
	private static final String SESSION_PREF = "session_pref";
	/**
	 * Holds only purchase booleans, keyed by the caller's name.
	 */
	private static final String PURCHASE_PREF = "purchase_pref";
	/**
	 * Each array holds a file name and its key names; the AppConstants index constants pick the
	 * entry.
	 */
	private static final String[] SURAH = AppConstants.getSurahPref();
	private static final String[] AYATH = AppConstants.getAyathPref();
	private static final String[] SETTING = AppConstants.getAppsettingPref();

	/**
	 * Used only to open preference files and SqliteHelper.
	 */
	private Context mContext;
	/**
	 * One Gson instance serves every JSON read and write here.
	 */
	private Gson gson = new Gson();

	public SessionManager(Context context) {
		mContext = context;
	}

	/**
	 * Reopens by name on each call; Android gives back the same SharedPreferences object for the
	 * same name within a process.
	 */
	private SharedPreferences prefs(String name) {
		return mContext.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	// Surahs: the list entries carry their index after the key, the selected surah has none.
	private void putSurah(SharedPreferences.Editor editor, String suffix, Surah surah) {
		// For list index 5 the ID goes under the ID key followed by "5". The selected surah uses
		// "", so it never shares a key with a list entry.
		editor.putInt(SURAH[AppConstants.SURAH_ID_KEY] + suffix, surah.getSurahID());
		editor.putInt(SURAH[AppConstants.SURAH_AYAH_KEY] + suffix, surah.getSurahAyath());
		editor.putString(SURAH[AppConstants.SURAH_NAMEENG_KEY] + suffix, surah.getSurahNameEng());
		editor.putString(SURAH[AppConstants.SURAH_NAMEARAB_KEY] + suffix, surah.getSurahNameArabic());
		editor.putString(SURAH[AppConstants.SURAH_NAMETRANS_KEY] + suffix, surah.getSurahNameTrans());
		editor.putString(SURAH[AppConstants.SURAH_AUDIO_DATA_KEY] + suffix, surah.getAudiodatalink());
		editor.putInt(SURAH[AppConstants.SURAH_LIST_FONTFILE_KEY] + suffix, surah.getFontfiles());
	}

	/**
	 * Any key never written reads as 0 or null, so calling getSurah before setSurah gives a Surah
	 * with ID 0 and null names.
	 */
	private Surah readSurah(SharedPreferences pref, String suffix) {
		Surah surah = new Surah();
		surah.setSurahID(pref.getInt(SURAH[AppConstants.SURAH_ID_KEY] + suffix, 0));
		surah.setSurahAyath(pref.getInt(SURAH[AppConstants.SURAH_AYAH_KEY] + suffix, 0));
		surah.setSurahNameEng(pref.getString(SURAH[AppConstants.SURAH_NAMEENG_KEY] + suffix, null));
		surah.setSurahNameArabic(pref.getString(SURAH[AppConstants.SURAH_NAMEARAB_KEY] + suffix, null));
		surah.setSurahNameTrans(pref.getString(SURAH[AppConstants.SURAH_NAMETRANS_KEY] + suffix, null));
		surah.setAudiodatalink(pref.getString(SURAH[AppConstants.SURAH_AUDIO_DATA_KEY] + suffix, null));
		surah.setFontfiles(pref.getInt(SURAH[AppConstants.SURAH_LIST_FONTFILE_KEY] + suffix, 0));
		return surah;
	}

	/**
	 * Stores the count under an unsuffixed key, then seven keys per surah; 114 surahs make 1 + 798
	 * entries. Entries past the new count, left by a longer earlier list, are not removed.
	 */
	public void setSurahList(ArrayList<Surah> list) {
		SharedPreferences.Editor editor = prefs(SURAH[AppConstants.SURAH_PREF]).edit();
		editor.putInt(SURAH[AppConstants.SURAH_LIST_SIZE_KEY], list.size());
		for (int i = 0; i < list.size(); i++) {
			putSurah(editor, "" + i, list.get(i));
		}
		// One commit for the whole list, so either all of it is written or none of it.
		editor.commit();
	}

	/**
	 * Replaces only the unsuffixed keys; the stored list is untouched.
	 */
	public void setSurah(Surah surah) {
		SharedPreferences.Editor editor = prefs(SURAH[AppConstants.SURAH_PREF]).edit();
		putSurah(editor, "", surah);
		editor.commit();
	}

	public Surah getSurah() {
		return readSurah(prefs(SURAH[AppConstants.SURAH_PREF]), "");
	}

	// Ayah lists are kept per surah: every key starts with the surah's name.
	public void storeAyathlist(String surahName, ArrayList<Ayath> list) {
		SharedPreferences.Editor editor = prefs(AYATH[AppConstants.AYATH_PREF]).edit();
		// The count key is prefixed with the surah name too, so lists of different surahs keep
		// separate counts.
		editor.putInt(surahName + AYATH[AppConstants.AYATH_LIST_SIZE_KEY], list.size());
		for (int i = 0; i < list.size(); i++) {
			Ayath ayah = list.get(i);
			// For surah name "S" and index 10, each field key is "S10" followed by that field's
			// key name.
			String key = surahName + i;
			editor.putInt(key + AYATH[AppConstants.AYATH_NO_KEY], ayah.getAyath_No());
			editor.putString(key + AYATH[AppConstants.AYATH_ARABIC_KEY], ayah.getAyath_arabic());
			editor.putString(key + AYATH[AppConstants.AYATH_TRANSLATRATION_KEY], ayah.getAyath_translatration());
			editor.putString(key + AYATH[AppConstants.AYATH_ARABIC_AUDIO_KEY], ayah.getAyath_arabicAudio());
			editor.putString(key + AYATH[AppConstants.AYATH_TRANSLATION_KEY], ayah.getAyath_translation());
			editor.putString(key + AYATH[AppConstants.AYATH_TRANS_AUDIO_KEY], ayah.getAyath_transAudio());
			editor.putString(key + AYATH[AppConstants.AYATH_FONT_FILE_KEY], ayah.getAyath_fontfile());
		}
		editor.commit();
	}

	public ArrayList<Ayath> getAyahList(String surahName) {
		SharedPreferences pref = prefs(AYATH[AppConstants.AYATH_PREF]);
		ArrayList<Ayath> list = new ArrayList<Ayath>();
		// A surah never stored gives size 0 and so an empty list, never null. Stale entries past
		// the count are ignored.
		int size = pref.getInt(surahName + AYATH[AppConstants.AYATH_LIST_SIZE_KEY], 0);
		for (int i = 0; i < size; i++) {
			Ayath ayah = new Ayath();
			String key = surahName + i;
			// ayah_id and ayah_userLangId are not stored, so restored ayahs carry 0 in both.
			ayah.setAyath_No(pref.getInt(key + AYATH[AppConstants.AYATH_NO_KEY], 0));
			ayah.setAyath_arabic(pref.getString(key + AYATH[AppConstants.AYATH_ARABIC_KEY], null));
			ayah.setAyath_translatration(pref.getString(key + AYATH[AppConstants.AYATH_TRANSLATRATION_KEY], null));
			ayah.setAyath_arabicAudio(pref.getString(key + AYATH[AppConstants.AYATH_ARABIC_AUDIO_KEY], null));
			ayah.setAyath_translation(pref.getString(key + AYATH[AppConstants.AYATH_TRANSLATION_KEY], null));
			ayah.setAyath_transAudio(pref.getString(key + AYATH[AppConstants.AYATH_TRANS_AUDIO_KEY], null));
			ayah.setAyath_fontfile(pref.getString(key + AYATH[AppConstants.AYATH_FONT_FILE_KEY], null));
			list.add(ayah);
		}
		return list;
	}

	/**
	 * Clears the cached surah and ayah lists only; settings, bookmarks, the chosen qari and
	 * language and the launch flags stay.
	 */
	public void ClrPref() {
		// clear empties each file completely, including the selected surah as well as the lists.
		// The two files are committed separately.
		prefs(SURAH[AppConstants.SURAH_PREF]).edit().clear().commit();
		prefs(AYATH[AppConstants.AYATH_PREF]).edit().clear().commit();
	}

	public void storeAppSetting(AppSetting setting) {
		SharedPreferences.Editor editor = prefs(SETTING[AppConstants.APPSETTING_PREF]).edit();
		// All eleven fields are overwritten on every call, so pass a fully filled AppSetting.
		editor.putBoolean(SETTING[AppConstants.SETTING_TRANS_AUDIO_KEY], setting.isTransAudio());
		editor.putInt(SETTING[AppConstants.SETTING_TRANS_FONTSIZE_KEY], setting.getTranslationFont());
		editor.putString(SETTING[AppConstants.SETTING_TRANS_FONTCOLOR_KEY], setting.getTranslationFontColor());
		editor.putString(SETTING[AppConstants.SETTING_TRANS_FONTCOLORNAME_KEY], setting.getTranslationFontColorName());
		editor.putInt(SETTING[AppConstants.SETTING_TRANSLIT_FONTSIZE_KEY], setting.getTransliterationFont());
		editor.putString(SETTING[AppConstants.SETTING_TRANSLIT_FONTCOLOR_KEY], setting.getTransliterationFontColor());
		editor.putString(SETTING[AppConstants.SETTING_TRANSLIT_FONTCOLORNAME_KEY], setting.getTransliterationFontColorName());
		editor.putInt(SETTING[AppConstants.SETTING_ARABIC_FONTSIZE_KEY], setting.getArabicFont());
		editor.putString(SETTING[AppConstants.SETTING_ARABIC_FONTCOLOR_KEY], setting.getArabicFontColor());
		editor.putString(SETTING[AppConstants.SETTING_ARABIC_FONTCOLORNAME_KEY], setting.getArabicFontColorName());
		editor.putBoolean(SETTING[AppConstants.SETTING_ARABIC_REVESE_KEY], setting.isArabicReverse());
		editor.commit();
	}

	/**
	 * Unstored values default to ColorDialog's and FontSizeDialog's choices: black translation,
	 * gray transliteration and dark blue Arabic, in sizes 18, 18 and 26.
	 */
	public AppSetting getAppSetting() {
		SharedPreferences pref = prefs(SETTING[AppConstants.APPSETTING_PREF]);
		AppSetting setting = new AppSetting();
		// Translation audio and Arabic reverse are off until stored.
		setting.setTransAudio(pref.getBoolean(SETTING[AppConstants.SETTING_TRANS_AUDIO_KEY], false));
		setting.setTranslationFont(pref.getInt(SETTING[AppConstants.SETTING_TRANS_FONTSIZE_KEY], 18));
		setting.setTranslationFontColor(pref.getString(SETTING[AppConstants.SETTING_TRANS_FONTCOLOR_KEY], "#000000"));
		setting.setTranslationFontColorName(pref.getString(SETTING[AppConstants.SETTING_TRANS_FONTCOLORNAME_KEY], "Black"));
		setting.setTransliterationFont(pref.getInt(SETTING[AppConstants.SETTING_TRANSLIT_FONTSIZE_KEY], 18));
		setting.setTransliterationFontColor(pref.getString(SETTING[AppConstants.SETTING_TRANSLIT_FONTCOLOR_KEY], "#6f6f6f"));
		setting.setTransliterationFontColorName(pref.getString(SETTING[AppConstants.SETTING_TRANSLIT_FONTCOLORNAME_KEY], "Gray"));
		setting.setArabicFont(pref.getInt(SETTING[AppConstants.SETTING_ARABIC_FONTSIZE_KEY], 26));
		setting.setArabicFontColor(pref.getString(SETTING[AppConstants.SETTING_ARABIC_FONTCOLOR_KEY], "#060057"));
		setting.setArabicFontColorName(pref.getString(SETTING[AppConstants.SETTING_ARABIC_FONTCOLORNAME_KEY], "dark blue"));
		setting.setArabicReverse(pref.getBoolean(SETTING[AppConstants.SETTING_ARABIC_REVESE_KEY], false));
		return setting;
	}

	public void storeQariInfo(QariInfo qariinfo) {
		// The whole object is replaced by its JSON under one key.
		prefs(SESSION_PREF).edit().putString("qari_info", gson.toJson(qariinfo)).commit();
	}

	/**
	 * Until a qari is chosen, the first one the database holds.
	 */
	public QariInfo getQariInfo() {
		String json = prefs(SESSION_PREF).getString("qari_info", null);
		if (json != null) {
			return gson.fromJson(json, QariInfo.class);
		}
		// The fallback is not saved, so until storeQariInfo runs, each call opens SqliteHelper and
		// queries again. An empty table gives a new QariInfo with unset fields.
		ArrayList<QariInfo> list = new SqliteHelper(mContext).getQariInfo();
		return list.isEmpty() ? new QariInfo() : list.get(0);
	}

	public void storeUserLanguageInfo(UserTrans_Lang_Info info) {
		prefs(SESSION_PREF).edit().putString("user_lang_info", gson.toJson(info)).commit();
	}

	/**
	 * Until a language is chosen, the first one the database holds.
	 */
	public UserTrans_Lang_Info getUserLangInfo() {
		String json = prefs(SESSION_PREF).getString("user_lang_info", null);
		if (json != null) {
			return gson.fromJson(json, UserTrans_Lang_Info.class);
		}
		// Same fallback as for the qari, through getTranlationLangList.
		ArrayList<UserTrans_Lang_Info> list = getTranlationLangList();
		return list.isEmpty() ? new UserTrans_Lang_Info() : list.get(0);
	}

	public ArrayList<UserTrans_Lang_Info> getTranlationLangList() {
		// Builds a new helper and queries on every call; nothing is cached.
		return new SqliteHelper(mContext).getUserTrans_Lang();
	}

	public void storeQariList(ArrayList<QariInfo> list) {
		// Replaces the whole list. To add one qari, read the list, add to it and store it again.
		prefs(SESSION_PREF).edit().putString("qari_list", gson.toJson(list)).commit();
	}

	public ArrayList<QariInfo> getQariList() {
		return readList("qari_list", new TypeToken<ArrayList<QariInfo>>() {});
	}

	public void storeBookMarkList(ArrayList<Bookmark> list) {
		// Bookmarks are saved as one JSON array with their nested Surah and Ayath, so each store
		// rewrites all of them.
		prefs(SESSION_PREF).edit().putString("bookmark_list", gson.toJson(list)).commit();
	}

	public ArrayList<Bookmark> getBookMarkList() {
		return readList("bookmark_list", new TypeToken<ArrayList<Bookmark>>() {});
	}

	/**
	 * The anonymous TypeToken subclass keeps the element type at run time, so Gson builds QariInfo
	 * or Bookmark objects rather than generic maps.
	 */
	private <T> ArrayList<T> readList(String key, TypeToken<ArrayList<T>> type) {
		String json = prefs(SESSION_PREF).getString(key, null);
		// A missing key gives a fresh empty list, so callers can add to it and store it straight
		// away.
		return json == null ? new ArrayList<T>() : gson.<ArrayList<T>>fromJson(json, type.getType());
	}

	public void storePurchaseQari(String prefname, PurchaseQari purchaseqari) {
		// Only the boolean is kept; any other PurchaseQari state is dropped.
		prefs(PURCHASE_PREF).edit().putBoolean(prefname, purchaseqari.isPurchased()).commit();
	}

	public PurchaseQari getPurchaseQari(String prefname) {
		PurchaseQari purchase = new PurchaseQari();
		// An unknown name reads as not purchased.
		purchase.setPurchased(prefs(PURCHASE_PREF).getBoolean(prefname, false));
		return purchase;
	}

	public void setRemoveAds(boolean isRemoved) {
		prefs(SESSION_PREF).edit().putBoolean("ads_removed", isRemoved).commit();
	}

	public boolean isAdsRemoved() {
		return prefs(SESSION_PREF).getBoolean("ads_removed", false);
	}

	public void setSurahPos(int pos) {
		prefs(SESSION_PREF).edit().putInt("surah_pos", pos).commit();
	}

	public int getSurahPos() {
		// -1 means no position stored, which keeps it apart from the valid position 0.
		return prefs(SESSION_PREF).getInt("surah_pos", -1);
	}

	public void setRateAppTag(String tag) {
		prefs(SESSION_PREF).edit().putString("rate_app_tag", tag).commit();
	}

	public String getRateAppTag() {
		// Reads "show" until a tag is stored.
		return prefs(SESSION_PREF).getString("rate_app_tag", "show");
	}

	public void setisFirstTime(String firstTime) {
		prefs(SESSION_PREF).edit().putString("first_time", firstTime).commit();
	}

	public String getisFirstTime() {
		// Returns "first_time" until setisFirstTime stores something.
		return prefs(SESSION_PREF).getString("first_time", "first_time");
	}
}
