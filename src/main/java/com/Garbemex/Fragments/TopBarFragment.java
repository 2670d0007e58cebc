/*
 * Shows a top bar with a bookmark button and a "more" area and forwards their clicks to a listener
 * the host sets. The listener is optional: until setOnTopbarButtonClicklistener is called, clicks
 * do nothing.
 */
package com.Garbemex.Fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.Garbemex.AlQuranMultiLangs.R;

public class TopBarFragment extends Fragment implements View.OnClickListener {

	/**
	 * May be null; it can be set at any time, even before the view exists, because it is only read
	 * when a click arrives.
	 */
	private OnTopBarButtonClickListener mbuttonclicklistener;

	private ImageButton bookmark_btn;

	private LinearLayout more_app_btn;

	public interface OnTopBarButtonClickListener {
		public void onBookmarkclick();

		public void onMoreclick();
	}

	public void setOnTopbarButtonClicklistener(OnTopBarButtonClickListener buttonclicklistener) {
		mbuttonclicklistener = buttonclicklistener;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.frag_topbar, container, false);

		AccessView(view);

		return view;
	}

	private void AccessView(View view) {

		bookmark_btn = (ImageButton) view.findViewById(R.id.topbar_bookmark_btn);
		more_app_btn = (LinearLayout) view.findViewById(R.id.topbar_more_btn);
		// Listeners are attached right after the lookups, so they are in place as soon as
		// onCreateView returns the view.
		bookmark_btn.setOnClickListener(this);
		more_app_btn.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {

		// Each branch checks for a listener, so a click with no listener set is ignored rather
		// than failing.
		if (v == bookmark_btn) {
			if (mbuttonclicklistener != null) {
				mbuttonclicklistener.onBookmarkclick();
			}
		} else if (v == more_app_btn) {
			if (mbuttonclicklistener != null) {
				mbuttonclicklistener.onMoreclick();
			}
		}

	}

}
