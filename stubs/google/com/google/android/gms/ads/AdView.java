/*
 * Stand-in for Google Mobile Ads' AdView, which no registry serves: a view that can be placed in a
 * layout and asked to load an ad, and that never shows one.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdRequest request) {
	}
}
