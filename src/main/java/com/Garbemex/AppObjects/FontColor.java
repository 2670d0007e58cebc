package com.Garbemex.AppObjects;

/**
 * A font colour that ColorDialog offers: its name and its "#rrggbb" code.
 */
public class FontColor {

	private String colorName;
	private String colorCode;

	/**
	 * There are no setters, so name and code stay as built.
	 */
	public FontColor(String colorName, String colorCode) {
		this.colorName = colorName;
		this.colorCode = colorCode;
	}

	public String getColorName() {
		return colorName;
	}

	public String getColorCode() {
		return colorCode;
	}
}
