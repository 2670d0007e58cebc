/*
 * Plain holder saved inside one Gson JSON list. Gson reads fields directly, so the nested Surah
 * and Ayath are written and restored whole, even though Ayath has only a setter here.
 */
package com.Garbemex.AppObjects;

/**
 * A bookmarked ayah, kept with its Surah and Ayath so the surah can be reopened from it.
 */
public class Bookmark {

	/**
	 * These IDs and names sit beside the nested objects, and no setter keeps the two in step.
	 */
	private int surah_id;
	private int ayath_id;
	private String surahNameEng;
	private String surahNameArabic;
	private Surah surah;
	private Ayath ayah;

	public int getSurah_id() {
		return surah_id;
	}

	public void setSurah_id(int surah_id) {
		this.surah_id = surah_id;
	}

	public int getAyath_id() {
		return ayath_id;
	}

	public void setAyath_id(int ayath_id) {
		this.ayath_id = ayath_id;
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

	public Surah getSurah() {
		return surah;
	}

	public void setSurah(Surah surah) {
		this.surah = surah;
	}

	public void setAyah(Ayath ayah) {
		this.ayah = ayah;
	}
}
