/*
 * Downloads the missing files for every surah that is not yet complete on storage, one surah at a
 * time: first the audio zip for the stored qari, then the font data zip. The constructor builds
 * the pending list by counting the files already on disk. StartDownloading then walks surahList
 * from surahindex, and each success advances the index and calls DownloadSingleAudio again from
 * inside the ZipDownloader callback. Every step shares one ZipDownloader, whose single listener is
 * replaced at each step. The chain ends in one of two ways: when the pending list empties, with a
 * broadcast and a notification, or on the first error, with an error message, the same broadcast
 * and an error notification.
 */
package com.Garbemex.zipDownloadingUtils;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.Toast;

import com.Garbemex.AlQuranMultiLangs.QuranSurahListActivity;
import com.Garbemex.AlQuranMultiLangs.R;
import com.Garbemex.AppManager.DataManager;
import com.Garbemex.AppObjects.QariInfo;
import com.Garbemex.AppObjects.Surah;
import com.Garbemex.BroadCastReciever.BroadCastReciever;
import com.Garbemex.ConnectionUtils.RequestHandler;
import com.Garbemex.ConnectionUtils.UrlSetting;
import com.Garbemex.DataBases.SqliteHelper;

import java.util.ArrayList;

@SuppressLint("NewApi")
public class CompleteQuranDownloader {
	/**
	 * Position in surahList of the surah being handled; it only moves forward and is not reset
	 * between StartDownloading calls.
	 */
	private int surahindex=0;
	private ZipDownloader zipDownloader;
	private Context mContext;
	private DataManager dataManager;
	private QariInfo qariinfo;
	/**
	 * IDs of surahs whose audio download was started in this run; its size becomes the count in
	 * the final notification, and it is cleared afterwards.
	 */
	private ArrayList<Integer> surah_history;
	private ArrayList<Surah> surahList;
	/**
	 * Surahs still lacking audio or font files; the chain finishes when this becomes empty.
	 */
	private ArrayList<Surah> undownloaded_surahs;
	private SqliteHelper db;
	private RequestHandler httpHandler;
	/**
	 * Audio zip URL of the current surah, rebuilt on each step; isAduioPresent passes it on to
	 * ZipDownloader.
	 */
	String arabiczipurl;
	String transzipurl;
	/**
	 * Used both for the IntentFilter the completion receiver registers with and for the Intent
	 * that is sent, so the two always match.
	 */
	final public static String BROADCAST ="com.Garbemex.HolyQuranEng.android.action.broadcast";
	public CompleteQuranDownloader(Context context){
		mContext=context;
		zipDownloader=new ZipDownloader(context);
		dataManager=new DataManager(context);
		db=new SqliteHelper(mContext);
		surahList= db.getSurahInfo();
		qariinfo=dataManager.getQariInfo();
		httpHandler = new RequestHandler(context);
		undownloaded_surahs=new ArrayList<Surah>();
		surah_history=new ArrayList<Integer>();
		// A surah is pending when either check fails; for example, all audio files present but
		// fewer font files than getFontfiles() still makes it pending.
		for(int i=0;i<surahList.size();i++){
			
			if(isAduioPresent(surahList.get(i))==false ||
					zipDownloader.isFontPresent(surahList.get(i).getSurahID(), surahList.get(i).getFontfiles())==false){
				
				undownloaded_surahs.add(surahList.get(i));
			}
			
			System.out.println("size undownloaded surah after adding="+undownloaded_surahs.size());
		}
	}
	
	
	/**
	 * Handles the surah at surahindex: skips it if complete, otherwise downloads audio, then fonts
	 * if they are missing, then moves on from inside the callback.
	 */
	private void DownloadSingleAudio(){
		System.out.print("size of surah list="+surahList.size());
		final Surah currentSurah=surahList.get(surahindex);
		// Joins the base URL for key 3, the qari link and the surah's data link; the font URL
		// below uses key 6 with the same data link.
		arabiczipurl=UrlSetting.getUrl(mContext, 3)+qariinfo.getQariLink()+
				"/"+currentSurah.getAudiodatalink();
		transzipurl=UrlSetting.getUrl(mContext, 4)+currentSurah.getAudiodatalink();
		
		// Surahs already complete are skipped by recursing straight to the next index, with no
		// download started; one downloaded since the pending list was built leaves that list too.
		if(isAduioPresent(currentSurah)==true &&
				zipDownloader.isFontPresent(currentSurah.getSurahID(), currentSurah.getFontfiles())==true){
			undownloaded_surahs.remove(currentSurah);
			surahindex=surahindex+1;
			// When skipping reaches the end of surahList, the chain stops here with no broadcast
			// or notification.
			if(surahindex<surahList.size()){
			DownloadSingleAudio();
			}
		}
		else{
		zipDownloader.setProgressDialogMsg("Please wait audio for "+currentSurah.getSurahNameEng()+" downlaoding is in progress");
		zipDownloader.StartDownloading(arabiczipurl, currentSurah.getSurahID(), qariinfo.getQariName(),false);
		
		surah_history.add(currentSurah.getSurahID());
		System.out.println("surah_history after adding="+surah_history.size());
		// Registering the listener after StartDownloading still catches the result, because
		// ZipDownloader reports from AsyncTask.onPostExecute on the main thread, which can only
		// run after this method returns.
		zipDownloader.setOnCompleteDownloading(
				new ZipDownloader.OnCompleteZipDownloading(){

					@Override
					public void onCompleteSuccessfuly() {
						
						 String fonturl= UrlSetting.getUrl(mContext, 6)+currentSurah.getAudiodatalink();
						 // Fonts are fetched only if the font folder's file count differs from
						 // getFontfiles(); otherwise the else branch advances at once.
						 if(zipDownloader.isFontPresent(
									currentSurah.getSurahID(), currentSurah.getFontfiles())==false){
						 zipDownloader.setProgressDialogMsg("Please Wait data downloading.");
						 zipDownloader.StartFontDownloading(fonturl,currentSurah.getSurahID());
						 // Replaces the audio listener on the shared ZipDownloader so the font
						 // task's result arrives here; the next DownloadSingleAudio call installs
						 // a fresh audio listener.
						 zipDownloader.setOnCompleteDownloading(new ZipDownloader.OnCompleteZipDownloading(){
							@Override
							public void onCompleteSuccessfuly() {
								surahindex++;
								// Removal and continuation happen only while the advanced index is
								// at most 114.
								if(surahindex<=114){
									undownloaded_surahs.remove(currentSurah);	
									if(undownloaded_surahs.size()==0){
										
										// The receiver is registered before sendBroadcast so that
										// this new instance is already listening for the action.
										BroadCastReciever reciver=new BroadCastReciever(mContext);
										mContext.registerReceiver(reciver.mHandleMessageReceiver, new IntentFilter(CompleteQuranDownloader.BROADCAST));
										Intent intent = new Intent(CompleteQuranDownloader.BROADCAST);
										mContext.sendBroadcast(intent);
										
										// For example, three surahs started in this run gives "3
										// New Surah's Downloaded".
										Show_Notification(qariinfo.getQariName()+" Audio",surah_history.size()+" New Surah's Downloaded");
										surah_history.clear();
									}
									else{
										DownloadSingleAudio();
									}
									}
							}
						
							@Override
							public void onError(String error) {
								// A font failure ends the chain without advancing surahindex, so a
								// later StartDownloading begins again at this same surah.
								Toast.makeText(mContext, "Downloading Error! "+error, Toast.LENGTH_LONG).show();
								BroadCastReciever reciver=new BroadCastReciever(mContext);
								mContext.registerReceiver(reciver.mHandleMessageReceiver, new IntentFilter(CompleteQuranDownloader.BROADCAST));
								Intent intent = new Intent(CompleteQuranDownloader.BROADCAST);
								mContext.sendBroadcast(intent);
								Show_Notification("Connection Error",currentSurah.getSurahNameEng()+" Intrupted while downloading");
							}
						 });
						}
						 else{
							 surahindex++;
								if(surahindex<=114){
									undownloaded_surahs.remove(currentSurah);	
									if(undownloaded_surahs.size()==0){
										BroadCastReciever reciver=new BroadCastReciever(mContext);
										mContext.registerReceiver(reciver.mHandleMessageReceiver, new IntentFilter(CompleteQuranDownloader.BROADCAST));
										Intent intent = new Intent(CompleteQuranDownloader.BROADCAST);
										mContext.sendBroadcast(intent);
										Show_Notification(qariinfo.getQariName()+" Audio",surah_history.size()+" New Surah's Downloaded");
										surah_history.clear();
									}
									else{
										DownloadSingleAudio();
									}
									}
						 }
						
					}
					@Override
					public void onError(String error) {
						// An audio or unzip failure shows a blocking alert rather than a toast,
						// then broadcasts and notifies the same way a font failure does.
						showAlert("Audio Downloading Error",error);
						BroadCastReciever reciver=new BroadCastReciever(mContext);
						mContext.registerReceiver(reciver.mHandleMessageReceiver, new IntentFilter(CompleteQuranDownloader.BROADCAST));
						Intent intent = new Intent(CompleteQuranDownloader.BROADCAST);
						mContext.sendBroadcast(intent);
						Show_Notification("Connection Error",currentSurah.getSurahNameEng()+" Intrupted while downloading");
					}
				}	
				);
		}
	}
	
	
	
	/**
	 * Expects as many audio files as the ayah count for surah 9, and the ayah count plus one for
	 * every other surah; for example, 7 ayahs means 8 files must be present.
	 */
	private boolean isAduioPresent(Surah surah){
		int surah_ayah_no=0;
		if(surah.getSurahID()
				==9){
			surah_ayah_no=surah.getSurahAyath();
		}
		else{
			surah_ayah_no=surah.getSurahAyath()+1;
		}
		return zipDownloader.isSurahAudioPresent(arabiczipurl,surah.getSurahID(), qariinfo.getQariName(),surah_ayah_no);
		
	}
	/**
	 * Modal dialog that can be closed only with its OK button.
	 */
	private void showAlert(String title,String message){
		AlertDialog.Builder altdb=new AlertDialog.Builder(mContext);
		altdb.setCancelable(false);
		altdb.setMessage(message);
		altdb.setTitle(title);
		altdb.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
				dialog.dismiss();
			}
		});
		altdb.create().show();
	}
	/**
	 * Starts the chain from the current surahindex; it must run on the main thread, since it
	 * starts AsyncTasks and shows dialogs.
	 */
	public void StartDownloading(){
		DownloadSingleAudio();
	}
	/**
	 * Posts with id 0, so each notification replaces the previous one; tapping it opens
	 * QuranSurahListActivity, and AUTO_CANCEL then removes it.
	 */
	public void Show_Notification(String title,String subject){
		int icon=R.drawable.appicon;     
		
        long when = System.currentTimeMillis(); 
    
        NotificationManager mNM = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE); 
        Notification notification = new Notification(icon, subject, when);
        Intent notificationIntent = new Intent(mContext, QuranSurahListActivity.class);
        // CLEAR_TOP together with SINGLE_TOP reuses an existing list activity instead of stacking
        // a new copy.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
        | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		PendingIntent contentIntent = PendingIntent.getActivity(mContext, 0,
		notificationIntent, 0);
		// Set the info for the views that show in the notification panel.
		notification.setLatestEventInfo(mContext, title, subject,contentIntent);
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		notification.defaults |= Notification.DEFAULT_SOUND;
		notification.defaults |= Notification.DEFAULT_VIBRATE;
		mNM.notify(0, notification);
  }

}
