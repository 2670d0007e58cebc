/*
 * Plain data for one ayah. SessionManager stores seven of its fields per list index, and
 * AyahListAdapter shows the Arabic, transliteration and translation text.
 */
package com.Garbemex.AppObjects;

/**
 * One ayah of a surah in one translation language, with its audio and font file names.
 */
public class Ayath {

	/**
	 * ayah_id and ayah_userLangId are not among the stored fields, so ayahs read back from
	 * SessionManager have both set to 0.
	 */
	private int ayah_id;
	private int ayath_No;
	private String ayath_arabic;
	/**
	 * AyahListAdapter shows this text in the transliteration view.
	 */
	private String ayath_translatration;
	private String ayath_arabicAudio;
	private String ayath_translation;
	private String ayath_transAudio;
	/**
	 * Held as a String, while Surah keeps its font value as an int.
	 */
	private String ayath_fontfile;
	private int ayah_userLangId;

	public int getAyah_id() {
		return ayah_id;
	}

	public void setAyah_id(int ayah_id) {
		this.ayah_id = ayah_id;
	}

	public int getAyath_No() {
		return ayath_No;
	}

	public void setAyath_No(int ayath_No) {
		this.ayath_No = ayath_No;
	}

	public String getAyath_arabic() {
		return ayath_arabic;
	}

	public void setAyath_arabic(String ayath_arabic) {
		this.ayath_arabic = ayath_arabic;
	}

	public String getAyath_translatration() {
		return ayath_translatration;
	}

	public void setAyath_translatration(String ayath_translatration) {
		this.ayath_translatration = ayath_translatration;
	}

	public String getAyath_arabicAudio() {
		return ayath_arabicAudio;
	}

	public void setAyath_arabicAudio(String ayath_arabicAudio) {
		this.ayath_arabicAudio = ayath_arabicAudio;
	}

	public String getAyath_translation() {
		return ayath_translation;
	}

	public void setAyath_translation(String ayath_translation) {
		this.ayath_translation = ayath_translation;
	}

	public String getAyath_transAudio() {
		return ayath_transAudio;
	}

	public void setAyath_transAudio(String ayath_transAudio) {
		this.ayath_transAudio = ayath_transAudio;
	}

	public String getAyath_fontfile() {
		return ayath_fontfile;
	}

	public void setAyath_fontfile(String ayath_fontfile) {
		this.ayath_fontfile = ayath_fontfile;
	}

	public int getAyah_userLangId() {
		return ayah_userLangId;
	}

	public void setAyah_userLangId(int ayah_userLangId) {
		this.ayah_userLangId = ayah_userLangId;
	}
}
