/*
 * Shows a drop-down menu with settings, rate, more-apps and social-page buttons. Each tap does its
 * own work, opening a store or web intent (settings opens nothing), and then notifies the host
 * through OnDropdownButtonclicklistener, which onAttach requires the activity to implement.
 * onCreate reads the promoted-apps table once and keeps the first row's more-apps link for the
 * store search.
 */
package com.Garbemex.Fragments;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import com.Garbemex.AlQuranMultiLangs.R;
import com.Garbemex.AppManager.DataManager;
import com.Garbemex.AppObjects.PromotedApps;
import com.Garbemex.DataBases.SqliteHelper;

import java.util.ArrayList;

public class DropDownFragment extends Fragment implements OnClickListener {
	private View setting_btn, rateus_btn,moreapp_btn,fblike_btn;
	private static String SKU = "remove_ads";
	private DataManager dataManager;
	private SqliteHelper db;
	private ArrayList<PromotedApps> promoted_apps_list;
	String link_more_apps ;
	private OnDropdownButtonclicklistener buttonclicklistener;

	public static interface OnDropdownButtonclicklistener {
		public void onSettingClick();

		public void onratesClick();
		
		public void onmoreappClick();
		
		public void onfblikeClick();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		dataManager = new DataManager(getActivity());
		db = new SqliteHelper(getActivity());
		promoted_apps_list = db.getPromotedAppsData();
		// Only the first promoted-apps row is used, and its link becomes the store search term.
		link_more_apps = promoted_apps_list.get(0).getMore_apps_link();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.drop_down_menu, container, false);
		AcessViews(view);
		return view;
	}

	private void AcessViews(View view) {
		setting_btn = view.findViewById(R.id.dropdown_Settings_btn);
		rateus_btn = view.findViewById(R.id.dropdown_Rate_us_btn);
		moreapp_btn = view.findViewById(R.id.dropdown_moreapp_btn);
		fblike_btn = view.findViewById(R.id.dropdown_Like_us_btn);
		setting_btn.setOnClickListener(this);
		rateus_btn.setOnClickListener(this);
		moreapp_btn.setOnClickListener(this);
		fblike_btn.setOnClickListener(this);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		buttonclicklistener = (OnDropdownButtonclicklistener) activity;

	}

	@Override
	public void onClick(View v) {
		// Views are compared by identity with the fields set in AcessViews, so only those four
		// buttons are handled.
		if (v == setting_btn) {
			buttonclicklistener.onSettingClick();

		} else if (v == rateus_btn) {
			Intent rateintent = new Intent(Intent.ACTION_VIEW);
			// Opens the store page for this app's own package; without an app that handles the
			// market scheme, a toast says so.
			rateintent.setData(Uri.parse("market://details?id=" + getActivity().getPackageName()));
			dataManager.openLink(rateintent);
			buttonclicklistener.onratesClick();
			
		} else if(v == moreapp_btn) {
			// The Java escapes put one literal backslash on each side of the search term.
			String MARKET = "market://search?q=\\"+ link_more_apps +"\\";
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(MARKET));
			// This goes through DataManager.openLink like the rate button, while the social button
			// below calls startActivity directly.
			dataManager.openLink(i);
			buttonclicklistener.onmoreappClick();
		}
		else if(v == fblike_btn) {
			
			Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/exampledeveloper"));
			// Opens the page in whatever app handles web links, then notifies the host.
			startActivity(browserIntent);
			buttonclicklistener.onfblikeClick();
		
		}
		

	}
	
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}

}
