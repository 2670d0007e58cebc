/*
 * Sits between the screens and one SessionManager created in the constructor; most methods just
 * forward storage and retrieval of surahs, ayahs, qari, language, settings, bookmarks and flags to
 * it. It also turns JSON strings into lists of model objects, shows and hides a menu container
 * with a vertical scale animation, and opens intents with a toast fallback. It searches stored
 * bookmarks and builds a per-surah font folder path. The JSON parsers return null on any failure
 * and an empty list for an empty array, so callers must tell the two apart.
 */
package com.Garbemex.AppManager;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.Garbemex.AppObjects.AppSetting;
import com.Garbemex.AppObjects.Ayath;
import com.Garbemex.AppObjects.Bookmark;
import com.Garbemex.AppObjects.PromotedApps;
import com.Garbemex.AppObjects.PurchaseQari;
import com.Garbemex.AppObjects.QariInfo;
import com.Garbemex.AppObjects.Surah;
import com.Garbemex.AppObjects.UserTrans_Lang_Info;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class DataManager {
private Context mContext;
private SessionManager sessionManager;
/**
 * These hold the array from the most recent parseQariJson or parseLanguageJson call and are
 * replaced on every call.
 */
JSONArray qari=null;
JSONArray language_jsonArray=null;
	public DataManager(Context context)
	{
		this.mContext=context;
		sessionManager=new SessionManager(context);
	}

public void setSurahList(ArrayList<Surah> list)
{
	sessionManager.setSurahList(list);
}
	public ArrayList<Ayath> getAyathList(String surahName) {
	
	return sessionManager.getAyahList(surahName);
	}
	
	public void SetAyathList(String surahName,ArrayList<Ayath> ayathlist ) {
		
sessionManager.storeAyathlist(surahName, ayathlist);
	}

	
	/**
	 * Expects a top-level JSON array of objects, each carrying all seven keys. A missing key or a
	 * wrong type in any element throws inside the loop, and the method then returns null, which
	 * discards the elements already parsed.
	 */
	public ArrayList<Surah> parseSurahJson(String jsonstring) {
		ArrayList<Surah> templist=new ArrayList<Surah>();
		try{ 
		
			JSONArray jsonArray=new JSONArray(jsonstring);
			for(int i=0;i<jsonArray.length();i++)
			{
				JSONObject jsonObj=jsonArray.getJSONObject(i);
				Surah surah=new Surah();
				
				surah.setSurahID(jsonObj.getInt("S_Id"));
				surah.setSurahAyath(jsonObj.getInt("Ayats"));
				surah.setSurahNameEng(jsonObj.getString("SurahNameEng"));
				surah.setSurahNameArabic(jsonObj.getString("SurahNameArab"));
				surah.setSurahNameTrans(jsonObj.getString("SurahNameTrans"));
				surah.setAudiodatalink(jsonObj.getString("AudioLink"));
				surah.setFontfiles(jsonObj.getInt("FontFiles"));

				templist.add(surah);
			}
			return templist;
		 }
		catch (Exception e) {
			return null;
		}
	}

	/**
	 * Uses the same all-or-nothing rule as parseSurahJson, here with eight keys per object; one
	 * bad element makes the whole result null. The translation audio is always set to an empty
	 * string rather than read from the JSON.
	 */
	public ArrayList<Ayath> parseAyathJson(String jsonstring) {
		ArrayList<Ayath> templist=new ArrayList<Ayath>();
		try{ 
		
			JSONArray jsonArray=new JSONArray(jsonstring);
			for(int i=0;i<jsonArray.length();i++)
			{
				JSONObject jsonobj=jsonArray.getJSONObject(i);
				Ayath ayah=new Ayath();
				ayah.setAyah_id(jsonobj.getInt("A_Id"));
				ayah.setAyath_No(jsonobj.getInt("AyatNo"));
			    ayah.setAyath_arabic(jsonobj.getString("LanguageText"));
				ayah.setAyath_translatration(jsonobj.getString("TransliterationText"));
				ayah.setAyath_arabicAudio(jsonobj.getString("Audio"));
				ayah.setAyath_translation(jsonobj.getString("UserLanguageText"));
				ayah.setAyath_fontfile(jsonobj.getString("FontInfo"));
				ayah.setAyath_transAudio("");
				ayah.setAyah_userLangId(jsonobj.getInt("UserLanguageId"));
				templist.add(ayah);
			}
		}
		catch (Exception e) {
			return null;
			}
	return templist;
	}
	
	/**
	 * Expects an object shaped like {"data":[{"QariName":…,"QariLink":…,"QariKey":…}]}; a
	 * top-level array fails here. Any failure is logged and null is returned.
	 */
	public ArrayList<QariInfo> parseQariJson(String qarijson)
	{
		ArrayList<QariInfo> templist=new ArrayList<QariInfo>();
    	try {
		    	 JSONObject jObj = new JSONObject(qarijson);
		    	 // The qari array is expected under a top-level "data" key. The parsed array is
		    	 // kept in the field qari.
		    	 qari=jObj.getJSONArray("data");
		 		for(int i=0;i<qari.length();i++)
		 		{
		 			JSONObject jsonobject=qari.getJSONObject(i);
		 			QariInfo qariinfo=new QariInfo();
		 			qariinfo.setQariName(jsonobject.getString("QariName"));
		 			qariinfo.setQariLink(jsonobject.getString("QariLink"));
		 			qariinfo.setQariKey(jsonobject.getString("QariKey"));
		 			templist.add(qariinfo);
		 		}
			} 
			catch (Exception e) {
				Log.d("TAG", "JSON PARSING ERROR! "+e.toString());
				templist=null;
			}
    	return templist;
	}
	
	/**
	 * Expects a top-level array of objects with "Id" and "Lang_Name". The results feed the kind of
	 * language list that the selection dialog filters and sorts.
	 */
	public ArrayList<UserTrans_Lang_Info> parseLanguageJson(String language_json)
	{
		ArrayList<UserTrans_Lang_Info> templist=new ArrayList<UserTrans_Lang_Info>();
    	try {
		    	 language_jsonArray=new JSONArray(language_json);
		    	 for(int i=0;i<language_jsonArray.length();i++)
		 		{
		    		JSONObject jsonobject=language_jsonArray.getJSONObject(i);
		    		UserTrans_Lang_Info language_info=new UserTrans_Lang_Info();
		 			language_info.setId(jsonobject.getInt("Id"));
		 			language_info.setUser_Language_name(jsonobject.getString("Lang_Name"));
		 			templist.add(language_info);
		 		}
			} 
			catch (Exception e) {
				Log.d("TAG", "JSON PARSING ERROR! "+e.toString());
				templist=null;
			}
    	
    	return templist;
	}
	
	/**
	 * Requires all seven keys in every element; the first one that is missing or mistyped makes
	 * the method log the error and return null.
	 */
	public ArrayList<PromotedApps> parsePromotedAppsData(String promotedapps)
	{
		ArrayList<PromotedApps> templist=new ArrayList<PromotedApps>();
    	try {
		    	 JSONArray jsonArray=new JSONArray(promotedapps);
			    	 for(int i=0;i<jsonArray.length();i++)
			 		{
			    		JSONObject jsonobject=jsonArray.getJSONObject(i);
			    		PromotedApps apps=new PromotedApps();
			    		apps.setId(jsonobject.getInt("Id"));
				 		apps.setApp_name(jsonobject.getString("App_Name"));
				 		apps.setPacakge_name(jsonobject.getString("App_Package_Name"));
				 		apps.setImage_path(jsonobject.getString("App_Image"));
				 		apps.setApp_priority(jsonobject.getInt("App_Priority"));
				 		apps.setApp_type(jsonobject.getString("App_Type"));
				 		apps.setMore_apps_link(jsonobject.getString("More_Apps_Link"));
				 		templist.add(apps);
			 		}
				} 
				catch (Exception e) {
					Log.d("TAG", "JSON PARSING ERROR! "+e.toString());
					templist=null;
				}
    	return templist;
	}
	
public void storeQariInfo(QariInfo qariinfo)
{
sessionManager.storeQariInfo(qariinfo);
	
	
}

public QariInfo getQariInfo()
{
	return sessionManager.getQariInfo();
}

public void storeUserLanguageInfo(UserTrans_Lang_Info usertranslang_info)
{
	sessionManager.storeUserLanguageInfo(usertranslang_info);
	
}

public UserTrans_Lang_Info getUserLangInfo()
{
	return sessionManager.getUserLangInfo();
	
}

public void storeSetting(AppSetting setting)
{
	sessionManager.storeAppSetting(setting);
	
}

public AppSetting getSetting()
{
	return sessionManager.getAppSetting();
}
	public void storeQariInfoList(ArrayList<QariInfo> qariinfolist)
	{
		sessionManager.storeQariList(qariinfolist);
	}
	
public ArrayList<QariInfo> getQariList()
{
	return sessionManager.getQariList();
}

public ArrayList<UserTrans_Lang_Info> getTranlationLangList()
{
	return sessionManager.getTranlationLangList();
}

public void setPurchaseQari(String prefname,PurchaseQari purchaseqari)
{
    sessionManager.storePurchaseQari(prefname, purchaseqari);
}
public PurchaseQari getPurchaseQari(String prefname)
{
    return sessionManager.getPurchaseQari(prefname);
}

public void storeBookMarkList(ArrayList<Bookmark> list)
{
	sessionManager.storeBookMarkList(list);
}
public ArrayList<Bookmark> getBookMarkList()
{
	return sessionManager.getBookMarkList();
}
/**
 * Toggles between VISIBLE and GONE. Collapsing gets MenuUpAnim, which scales the height from 1 to
 * 0, and expanding gets MenuDownAnim, which scales it from 0 to 1. A container that is INVISIBLE
 * is treated as hidden and gets shown.
 */
public void showHideMenu(FrameLayout menuContainer) {
	if(menuContainer.getVisibility()==View.VISIBLE)
	{
		menuContainer.setVisibility(View.GONE);
		menuContainer.setAnimation(MenuUpAnim());
	}
	else
	{
		menuContainer.setVisibility(View.VISIBLE);
		menuContainer.setAnimation(MenuDownAnim());
	}
	
}
/**
 * Opens a store or web link; without an app that handles it, a toast says so.
 */
public void openLink(Intent intent)
{
	try {
		mContext.startActivity(intent);
	} catch (ActivityNotFoundException e) {
		Toast.makeText(mContext, "No app found to open this link.", Toast.LENGTH_LONG).show();
	}
}
/**
 * Hides the container without an animation. It does nothing when the container is already GONE or
 * INVISIBLE.
 */
public void HideMenu(FrameLayout menuContainer)
{
	if(menuContainer.getVisibility()==View.VISIBLE)
	{
		menuContainer.setVisibility(View.GONE);
	}
}
public ScaleAnimation MenuDownAnim()
{
	   // This four-argument ScaleAnimation scales about the view's top-left corner, so the menu
	   // unrolls downward from its top edge over 500 ms, keeping its width throughout.
	   ScaleAnimation anim1=new ScaleAnimation(1.0f, 1.0f, 0.0f, 1.0f);
		  anim1.setDuration(500);
		  return anim1;
}

public ScaleAnimation MenuUpAnim()
{

	   ScaleAnimation anim1=new ScaleAnimation(1.0f, 1.0f, 1.0f, 0.0f);
		  anim1.setDuration(500);
		  return anim1;
	}

/**
 * Two bookmarks match when both the surah id and the ayah id are equal; object identity and any
 * other fields are ignored.
 */
public boolean isInBookMark(Bookmark bookmark)
{
	boolean isFound=false;
	ArrayList<Bookmark> bookMarklist=getBookMarkList();
	for(Bookmark stored:bookMarklist)
	{
		if(stored.getSurah_id()==bookmark.getSurah_id() && stored.getAyath_id()==bookmark.getAyath_id())
		{
			isFound=true;
			break;
		}
		
	}
	return isFound;
}


/**
 * Returns the position of the first match, or 0 when there is none. A miss therefore looks the
 * same as a match at the first slot, so call isInBookMark first. For example, with stored pairs
 * (2,5) and (3,1), the pair (3,1) gives 1 and the pair (9,9) gives 0.
 */
public int getBookMarkAyahIndex(Bookmark bookmark)
{
	int index=0;
	ArrayList<Bookmark> bookMarklist=getBookMarkList();
	for(int i=0;i<bookMarklist.size();i++)
	{
		Bookmark stored=bookMarklist.get(i);
		if(stored.getSurah_id()==bookmark.getSurah_id() && stored.getAyath_id()==bookmark.getAyath_id())
		{
			index=i;
		   break;
		}
		
	}
	return index;
}

public void ClearPrefs()
{
	sessionManager.ClrPref();
}

public void setSurah(Surah surah)
{
	sessionManager.setSurah(surah);
}
public Surah getSurah()
{
	return sessionManager.getSurah();
}

public void setRemoveAds(boolean isRemoved)
{
sessionManager.setRemoveAds(isRemoved);	
}
public boolean isAdsRemoved()
{
	return sessionManager.isAdsRemoved();
}

/**
 * Uses external storage when it is mounted and the app cache folder otherwise. For example, surah
 * 12 gives "<root>/.AlQuranIS/Fontdata/12/". The trailing slash lets a file name be appended
 * directly.
 */
public String getFontFilePath(int surah_no)
{
	String fontPath;
	if(Environment.getExternalStorageState().equals(
			Environment.MEDIA_MOUNTED)){
		fontPath =Environment.getExternalStorageDirectory().getAbsolutePath()
		           +"/.AlQuranIS/Fontdata/"+surah_no+"/";
    	
	}else{
		fontPath =mContext.getCacheDir().getAbsolutePath()
		         +"/.AlQuranIS/Fontdata/"+surah_no+"/";
		
	}
	return fontPath;
}

public void setSurahPos(int pos)
{
	sessionManager.setSurahPos(pos);
}
public int getSurahpos()
{
	return sessionManager.getSurahPos();

}

public void setRateAppTag(String tag)
{
    sessionManager.setRateAppTag(tag);
}
public String getRateAppTag()
{
    return sessionManager.getRateAppTag();

}
public void setisFirstTime(String firstTime)
{
    sessionManager.setisFirstTime(firstTime);
}
public String getisFirstTime()
{
    return sessionManager.getisFirstTime();

}
}
