/*
 * Plain data for one surah. It is filled by callers and by SessionManager.readSurah, which gives 0
 * or null for any key never stored. SurahListAdapter shows its three names and its ayah count.
 */
package com.Garbemex.AppObjects;

/**
 * One surah as the server lists it: SurahNameEng is "<number> <name>".
 */
public class Surah {

	private int surahID;
	/**
	 * The ayah count, which SurahListAdapter shows as a count followed by " verses", so 7 shows as
	 * "7 verses".
	 */
	private int surahAyath;
	private String surahNameEng;
	private String surahNameArabic;
	private String surahNameTrans;
	/**
	 * SessionManager stores and restores this and fontfiles along with the names.
	 */
	private String audiodatalink;
	/**
	 * An int here, while Ayath keeps its font file as a String.
	 */
	private int fontfiles;

	public int getSurahID() {
		return surahID;
	}

	public void setSurahID(int surahID) {
		this.surahID = surahID;
	}

	public int getSurahAyath() {
		return surahAyath;
	}

	public void setSurahAyath(int surahAyath) {
		this.surahAyath = surahAyath;
	}

	public String getSurahNameEng() {
		return surahNameEng;
	}

	public void setSurahNameEng(String surahNameEng) {
		this.surahNameEng = surahNameEng;
	}

	public String getSurahNameArabic() {
		return surahNameArabic;
	}

	public void setSurahNameArabic(String surahNameArabic) {
		this.surahNameArabic = surahNameArabic;
	}

	public String getSurahNameTrans() {
		return surahNameTrans;
	}

	public void setSurahNameTrans(String surahNameTrans) {
		this.surahNameTrans = surahNameTrans;
	}

	public String getAudiodatalink() {
		return audiodatalink;
	}

	public void setAudiodatalink(String audiodatalink) {
		this.audiodatalink = audiodatalink;
	}

	public int getFontfiles() {
		return fontfiles;
	}

	public void setFontfiles(int fontfiles) {
		this.fontfiles = fontfiles;
	}
}
