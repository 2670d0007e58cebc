/*
 * Shows the settings fragment declared in the layout and a banner ad. The ad is requested only
 * while DataManager does not report ads as removed, and pressing back has the fragment store its
 * settings.
 */
package com.Garbemex.AlQuranMultiLangs;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.Garbemex.AppManager.DataManager;
import com.Garbemex.Fragments.SettingFragment;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class SettingActivity extends FragmentActivity 
{
    private SettingFragment settingfrag;
	private DataManager dataManager;
	private AdView adview;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_setting);
		dataManager=new DataManager(this);
		settingfrag = (SettingFragment)getSupportFragmentManager().findFragmentById(R.id.setting_frag);
	    adview=(AdView)findViewById(R.id.adview);
	    showAds();
	}
	private void showAds() 
	{
    if(!dataManager.isAdsRemoved())
    {
		  AdRequest requst=new AdRequest.Builder().build();
		  adview.loadAd(requst);
    }
	}
	@Override
	public void onBackPressed() {
		// The settings are stored after the default back handling has begun finishing the
		// activity; the null check covers a layout that has no settings fragment.
		super.onBackPressed();
		if(settingfrag != null)
		{
			settingfrag.StoreSetting();
		}
	}
	
}
