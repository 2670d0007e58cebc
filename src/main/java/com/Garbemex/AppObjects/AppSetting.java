/*
 * Plain holder for the reader's display settings. SessionManager.storeAppSetting writes each field
 * to its own key and getAppSetting rebuilds one with defaults. AyahListAdapter applies the sizes,
 * colour codes and reverse flag to every row. Nothing is checked; fields start false, 0 or null.
 */
package com.Garbemex.AppObjects;

/**
 * The reader settings: font sizes and colours (code and name), translation audio, Arabic reverse.
 */
public class AppSetting {

	/**
	 * Stored and restored, but AyahListAdapter does not read it.
	 */
	private boolean transAudio;
	/**
	 * The sizes go to TextView.setTextSize, so they count as sp; the stored default is 18.
	 */
	private int translationFont;
	/**
	 * A colour code must be a string Color.parseColor accepts, such as "#000000", or
	 * AyahListAdapter throws IllegalArgumentException.
	 */
	private String translationFontColor;
	/**
	 * The colour name is only a label and is never parsed.
	 */
	private String translationFontColorName;
	private int transliterationFont;
	private String transliterationFontColor;
	private String transliterationFontColorName;
	private int arabicFont;
	private String arabicFontColor;
	private String arabicFontColorName;
	/**
	 * When true, AyahListAdapter reverses the Arabic string's character order before showing it.
	 */
	private boolean arabicReverse;

	public boolean isTransAudio() {
		return transAudio;
	}

	public void setTransAudio(boolean transAudio) {
		this.transAudio = transAudio;
	}

	public int getTranslationFont() {
		return translationFont;
	}

	public void setTranslationFont(int translationFont) {
		this.translationFont = translationFont;
	}

	public String getTranslationFontColor() {
		return translationFontColor;
	}

	public void setTranslationFontColor(String translationFontColor) {
		this.translationFontColor = translationFontColor;
	}

	public String getTranslationFontColorName() {
		return translationFontColorName;
	}

	public void setTranslationFontColorName(String translationFontColorName) {
		this.translationFontColorName = translationFontColorName;
	}

	public int getTransliterationFont() {
		return transliterationFont;
	}

	public void setTransliterationFont(int transliterationFont) {
		this.transliterationFont = transliterationFont;
	}

	public String getTransliterationFontColor() {
		return transliterationFontColor;
	}

	public void setTransliterationFontColor(String transliterationFontColor) {
		this.transliterationFontColor = transliterationFontColor;
	}

	public String getTransliterationFontColorName() {
		return transliterationFontColorName;
	}

	public void setTransliterationFontColorName(String transliterationFontColorName) {
		this.transliterationFontColorName = transliterationFontColorName;
	}

	public int getArabicFont() {
		return arabicFont;
	}

	public void setArabicFont(int arabicFont) {
		this.arabicFont = arabicFont;
	}

	public String getArabicFontColor() {
		return arabicFontColor;
	}

	public void setArabicFontColor(String arabicFontColor) {
		this.arabicFontColor = arabicFontColor;
	}

	public String getArabicFontColorName() {
		return arabicFontColorName;
	}

	public void setArabicFontColorName(String arabicFontColorName) {
		this.arabicFontColorName = arabicFontColorName;
	}

	public boolean isArabicReverse() {
		return arabicReverse;
	}

	public void setArabicReverse(boolean arabicReverse) {
		this.arabicReverse = arabicReverse;
	}
}
