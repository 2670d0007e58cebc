package com.Garbemex.AppObjects;

/**
 * One size that FontSizeDialog offers, with the sample text it is shown in.
 */
public class FontSize {

	/**
	 * Unset, the size reads 0 and the sample null. Both have setters only and no constructor.
	 */
	private int fontsize;
	private String fontsample;

	public int getFontsize() {
		return fontsize;
	}

	public void setFontsize(int fontsize) {
		this.fontsize = fontsize;
	}

	public String getFontsample() {
		return fontsample;
	}

	public void setFontsample(String fontsample) {
		this.fontsample = fontsample;
	}
}
