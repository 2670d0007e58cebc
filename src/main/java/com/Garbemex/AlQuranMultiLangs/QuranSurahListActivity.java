/*
 * Runs the surah list screen and decides what happens when a surah is picked: if its fonts and the
 * chosen reciter's audio are stored, it fetches the ayat from the server and opens the ayah list,
 * or reads them from the local database when offline; otherwise it offers to download the surah or
 * the whole Quran. A surah download runs as a chain, audio then fonts then the ayah request, and
 * each step is skipped when its files already exist. onCreate also advances a launch counter kept
 * by DataManager, starts loading an interstitial ad, and picks a random promoted app whose image
 * is cached and shown in the exit dialog. check_downlading is shared by the download dialog, the
 * download callbacks and onResume, and the ad is shown on resume only while it is 0.
 */
package com.Garbemex.AlQuranMultiLangs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.Garbemex.AppDialogs.BookMarkDialog;
import com.Garbemex.AppDialogs.TranslationLanguageSelectionDialog;
import com.Garbemex.AppManager.DataManager;
import com.Garbemex.AppObjects.Ayath;
import com.Garbemex.AppObjects.PromotedApps;
import com.Garbemex.AppObjects.QariInfo;
import com.Garbemex.AppObjects.Surah;
import com.Garbemex.AppObjects.UserTrans_Lang_Info;
import com.Garbemex.BroadCastReciever.BroadCastReciever;
import com.Garbemex.ConnectionUtils.RequestHandler;
import com.Garbemex.ConnectionUtils.ServiceHandler;
import com.Garbemex.ConnectionUtils.UrlSetting;
import com.Garbemex.DataBases.SqliteHelper;
import com.Garbemex.Fragments.DropDownFragment;
import com.Garbemex.Fragments.SurahlistFragment;
import com.Garbemex.Fragments.TopBarFragment;
import com.Garbemex.zipDownloadingUtils.CompleteQuranDownloader;
import com.Garbemex.zipDownloadingUtils.ZipDownloader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Acts as the callback target of the surah list, top bar and drop-down fragments; of these, only
 * the top bar listener is registered in this class, in onCreate.
 */
public class QuranSurahListActivity extends FragmentActivity implements
		SurahlistFragment.OnSurahlistClicklistener, TopBarFragment.OnTopBarButtonClickListener,
		DropDownFragment.OnDropdownButtonclicklistener {
	private DataManager dataManager;
	private ServiceHandler service_handler;
	private ZipDownloader zipDownloader;
	private Surah surah;
	private RequestHandler httpRequestHandler;
	private boolean load_ayah = false;
	private QariInfo qariinfo;
	private UserTrans_Lang_Info userTransLangInfo;
	/**
	 * Choice made in the download dialog: true means the whole Quran, false means only the tapped
	 * surah.
	 */
	private boolean full_download = false;

	private ImageView img;
	private Bitmap bitmap;
	/**
	 * image_url starts as the UrlSetting base for slot 2, and Getting_Promoted_App_Data appends
	 * the chosen app's image path to it once.
	 */
	private String image_url, link_more_apps;
	/**
	 * Set by CreateDir, which runs in LoadImage.onPreExecute; it holds the cached promoted image
	 * file "image.jpg".
	 */
	private File cachedir;
	private ProgressDialog pDialog;
	public static final String BROADCAST = "com.Garbemex.AlQuranMultiLangs.android.action.broadcast";

	private String arabiczipurl;
	private String storagePath;

	/**
	 * Download state: 0 means idle, 1 means a full Quran download was started, and 2 means a
	 * single surah download was started; the surah download callbacks set it back to 0.
	 */
	int check_downlading = 0;
	/**
	 * Package of the randomly chosen promoted app, used to build the market link when the exit
	 * dialog's image is tapped.
	 */
	private String package_name_for_Rate;
	private SqliteHelper db;

	// Completequarndownloader
	public CompleteQuranDownloader compdownloader;
	// promoted apps list
	private ArrayList<PromotedApps> promoted_apps_list;

	// Drop down menu frame container
	private FrameLayout dropdown_container;

	// Interstitial add constants
	private InterstitialAd interstitialAd;
	private static final String AD_UNIT_ID = "YOUR_AD_UNIT_ID";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_surahlist);
		storagePath = getCacheDir().getAbsolutePath()
				+ "/PromotedApp_image/";

		// Deletes the file at this fixed path on every creation of the activity. The path is under
		// external storage when it is mounted and under the app cache otherwise, and both cases
		// use the same relative path.
		if (isSdAvailable()) {
			File f = new File(Environment.getExternalStorageDirectory()
					.getAbsolutePath()
					+ "/.AlQuranIS/ghamdi/SurahAt-Tauba/009000.mp3");

			if (f.exists()) {
				f.delete();
			}
		} else {
			File f = new File(getApplicationContext().getCacheDir()
					.getAbsolutePath()
					+ "/.AlQuranIS/ghamdi/SurahAt-Tauba/009000.mp3");

			if (f.exists()) {
				f.delete();
			}
		}

		dataManager = new DataManager(this);
		service_handler = new ServiceHandler(this);
		zipDownloader = new ZipDownloader(this);
		httpRequestHandler = new RequestHandler(this);
		// The selected reciter and translation language are read once here, then used for download
		// URLs, request parameters and database lookups for the rest of the activity's life.
		qariinfo = dataManager.getQariInfo();
		userTransLangInfo = dataManager.getUserLangInfo();
		compdownloader = new CompleteQuranDownloader(this);

		dropdown_container = (FrameLayout) findViewById(R.id.dropDown_frag_fram);

		TopBarFragment topbarfrag = (TopBarFragment) getSupportFragmentManager()
				.findFragmentById(R.id.topbar_frag);
		// Registers this activity so that the top bar's bookmark, more and setting buttons reach
		// the handlers below.
		topbarfrag.setOnTopbarButtonClicklistener(this);

		// Add full screen ads
		interstitialAd = new InterstitialAd(this);
		// Loading starts here, but the ad is only shown from onResume, once isLoaded reports true.
		interstitialAd.setAdUnitId(AD_UNIT_ID);

		// Create ad request.
		AdRequest adRequest2 = new AdRequest.Builder().build();

		// Begin loading your interstitial.
		interstitialAd.loadAd(adRequest2);
		// Show the ad (if available) when the Activity resumes.

		ShowAds();
		// Launch counter: on "first_time" the language dialog is shown and the value moves to
		// "sec_time", and "sec_time" moves to "third_time". "third_time" is never advanced, so
		// from the third launch on the rating dialog appears on every launch until the rate tag is
		// "dont_show". Trace: launch 1 shows the language dialog, launch 2 shows nothing, and
		// launches 3, 4 and later show the rating dialog. Any other stored value shows neither
		// dialog.
		if (dataManager.getisFirstTime().equals("sec_time")) {
			dataManager.setisFirstTime("third_time");
		} else if (dataManager.getisFirstTime().equals("third_time")) {
			if (!dataManager.getRateAppTag().equals("dont_show")) {
				Rate_app_Dialog();
			}
		} else if (dataManager.getisFirstTime().equals("first_time")) {
			Show_UserLangSelection_Dialog();
			dataManager.setisFirstTime("sec_time");
		}

		// getdata from promoted table for drawing
		db = new SqliteHelper(this);
		promoted_apps_list = db.getPromotedAppsData();
		image_url = UrlSetting.getUrl(this, 2);

		// Getting_Promoted_App_Data draws a random index with nextInt(size), which throws on a
		// bound of zero, so it only runs for a non-empty table.
		if (promoted_apps_list.size() > 0) {
			Getting_Promoted_App_Data();
		}

		// Google analytics companents
		// Get tracker.
		Tracker t = GoogleAnalytics.getInstance(getApplicationContext())
				.newTracker(R.xml.tracker_config);
		// Set screen name.
		t.setScreenName("Home Screen");

		// Enable Advertising Features.
		t.enableAdvertisingIdCollection(true);

		// Send a screen view.
		t.send(new HitBuilders.AppViewBuilder().build());

		// Send an event.
		t.send(new HitBuilders.EventBuilder().setCategory("UX")
				.setAction("click").setLabel("someButtonName").build());

		// Send an action.
		t.send(new HitBuilders.EventBuilder().setCategory("UX")
				.setAction("click").setLabel("somePopupAction").build());
	}

	@Override
	protected void onResume() {
		super.onResume();

		// The interstitial is skipped while a download is marked as running, so it does not cover
		// the download progress.
		if (check_downlading == 0) {
			if (interstitialAd.isLoaded()) {
				interstitialAd.show();
			}
		}

	}

	private void ShowAds() {
		dataManager.isAdsRemoved();
	}

	@Override
	public void onSurahlistclick(Surah surah, int position) {
		// The surah is kept in a field because isAduioPresent reads it, and arabiczipurl must be
		// built before isAduioPresent or downloadArabicAudio runs, since both use it. The URL is
		// the slot 3 base, then the reciter's link, then "/", then the surah's audio data link.
		this.surah = surah;
		arabiczipurl = UrlSetting.getUrl(getApplicationContext(), 3)
				+ qariinfo.getQariLink()
				+ "/"
				+ surah.getAudiodatalink();

		// Audio and fonts both present leads to the online or offline load path. Either one
		// missing leads to the download choice dialog, even when the device is offline.
		if (zipDownloader.isFontPresent(surah.getSurahID(), surah.getFontfiles())
				&& isAduioPresent()) {
			if (service_handler.isOnline()) {
				LoadAyath(surah);
			} else {
				dataManager.setSurah(surah);

				// Offline, the ayah list opens only if the database already holds ayat for this
				// surah and the selected translation id.
				ArrayList<Ayath> temp = db.getAyahInfo(surah.getSurahID(),
						userTransLangInfo.getId());
				if (temp.size() > 0) {
					ChangActivity();
				} else {
					Toast.makeText(
							this,
							"Data not Downloaded!!!  Turn on your Internet Connection to download",
							Toast.LENGTH_LONG).show();
				}
			}
		} else {
			showDownloadingMsg(surah, position);
		}

	}

	@Override
	public void onBookmarkclick() {
		// The bookmark dialog opens only when DataManager holds at least one bookmark.
		if (!dataManager.getBookMarkList().isEmpty()) {
			BookMarkDialog bookmarkDialog = new BookMarkDialog(this);
			bookmarkDialog.show();
		} else {
			Toast.makeText(this, "Bookmark list is empty.", Toast.LENGTH_LONG)
					.show();
		}
	}

	@Override
	public void onMoreclick() {
		dataManager.showHideMenu(dropdown_container);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Hides the drop-down menu whenever the activity leaves the foreground, so it is not shown
		// open on return.
		dataManager.HideMenu(dropdown_container);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		switch (event.getKeyCode()) {
		case KeyEvent.KEYCODE_BACK:

			// Removes the cached promoted image before the exit dialog opens; the dialog still
			// shows the bitmap already held in memory, and a later LoadImage run downloads the
			// image again.
			File f = new File(cachedir, "image.jpg");
			if (f.exists()) {
				f.delete();
			}

			showExitDialog();
			break;

		case KeyEvent.KEYCODE_MENU:
			dataManager.showHideMenu(dropdown_container);
			break;

		default:
			// Other keys, such as volume, go on to the system.
			return super.onKeyDown(keyCode, event);
		}
		// Returning true consumes Back and Menu, so Back never finishes the activity by itself;
		// leaving happens only through the exit dialog's Exit button.
		return true;
	}

	private void ChangActivity() {
		// Opens the ayah list with FLAG_ACTIVITY_CLEAR_TOP and the string extra "ayah_no" set to
		// "0".
		Intent ayahlistintent = new Intent(this, AyathListActivity.class);
		ayahlistintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		ayahlistintent.putExtra("ayah_no", "0");
		startActivity(ayahlistintent);
	}

	// Interface prototypes implimentation

	// menu click
	@Override
	public void onSettingClick() {
		Intent setting = new Intent(this, SettingActivity.class);
		setting.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(setting);
	}

	@Override
	public void onratesClick() {
	}

	@Override
	public void onmoreappClick() {
	}

	@Override
	public void onfblikeClick() {
	}

	private void LoadAyath(final Surah surah) {
		// Posts "sid" (the surah id) and "user_trans" (the translation id) to the URL in slot 1.
		// The response's "data" field is parsed into ayat, which are stored in DataManager under
		// the surah's English name, cached in the database and then shown in the ayah list. This
		// is also the final step of every successful download chain.
		httpRequestHandler.setProgressEnable(true);

		List<NameValuePair> namevaluepair = new ArrayList<NameValuePair>();
		System.out.println("sid=" + Integer.toString(surah.getSurahID())
				+ "=usertrans=" + userTransLangInfo.getId());
		namevaluepair.add(new BasicNameValuePair("sid", Integer.toString(surah
				.getSurahID())));
		namevaluepair.add(new BasicNameValuePair("user_trans", ""
				+ userTransLangInfo.getId()));
		httpRequestHandler.RequestServer(
				UrlSetting.getUrl(this, 1), namevaluepair);
		httpRequestHandler
				.setOnserverResponseHandler(new RequestHandler.OnserverResponseHandler() {

					@Override
					public void onResponseSuccess(String datajson) {
						try {
							JSONObject jsonobject = new JSONObject(datajson);
							String ayahjson = jsonobject.getString("data");
							ArrayList<Ayath> ayathlist = dataManager
									.parseAyathJson(ayahjson);
							// A null parse result is reported as a network error, a JSON exception
							// as an error in the data.
							if (ayathlist != null) {

								dataManager.SetAyathList(
										surah.getSurahNameEng(), ayathlist);
								dataManager.setSurah(surah);
								ArrayList<Ayath> temp = db.getAyahInfo(
										surah.getSurahID(),
										userTransLangInfo.getId());
								// Ayat are written to the database only when none are stored for
								// this surah and language, so opening the same surah again online
								// adds no duplicate rows.
								if (temp.size() <= 0) {
									db.add_Ayah_Info(surah.getSurahID(),
											ayathlist);
								}

								ChangActivity();
							} else {
								// Parsing the data gave no result
								Toast.makeText(
										QuranSurahListActivity.this,
										"Network connectivity error. Check your network connection and try again. ",
										Toast.LENGTH_LONG).show();
							}
						} catch (Exception e) {
							Log.d("TAG", "Error in json: " + e.toString());
							Toast.makeText(QuranSurahListActivity.this,
									"Error in data: " + e.toString(), Toast.LENGTH_LONG)
									.show();
						}
					}

					@Override
					public void onResponseError(String error) {
						Toast.makeText(QuranSurahListActivity.this,
								"Network error: " + error, Toast.LENGTH_LONG)
								.show();

					}
				});

	}

	private void showDownloadingMsg(final Surah surah, final int position) {
		// The dialog offers two choices: the tapped surah only, or the full Quran through
		// CompleteQuranDownloader.
		final CharSequence[] items = { "Download this Surah",
				"Download Full Quran Kareem" };
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		alertDialog.setTitle("Download Required");
		// Index 0 is preselected, but full_download only changes when an item is tapped, so it
		// relies on being false beforehand; Yes and No both reset it.
		alertDialog.setSingleChoiceItems(items, 0,
				new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int item) {
						if (item == 0) {
							full_download = false;
						}
						if (item == 1) {
							full_download = true;
						}
					}
				});
		// Yes marks the download state (1 for full, 2 for surah) before starting, which suppresses
		// the interstitial in onResume.
		alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int id) {
				if (full_download) {
					check_downlading = 1;
					compdownloader.StartDownloading();
				} else if (full_download == false) {
					check_downlading = 2;
					downloadArabicAudio(surah, position);
				}
				// Resetting the choice makes the next dialog start from single surah again,
				// matching its preselected index 0.
				full_download = false;

			}
		}).setNegativeButton("No", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				full_download = false;
				dialog.cancel();
				dialog.dismiss();

			}
		});

		// Showing Alert Message
		alertDialog.show();

	}

	private void downloadFonts(final Surah surah) {
		// The font URL is the slot 6 base plus the surah's audio data link. If the fonts are
		// already present the method does nothing, so the ayah load only starts here after a
		// download succeeds.
		String fonturl = UrlSetting.getUrl(this, 6)
				+ surah.getAudiodatalink();
		if (!zipDownloader.isFontPresent(surah.getSurahID(),
				surah.getFontfiles())) {
			zipDownloader.setProgressDialogMsg("Please Wait data downloading.");
			zipDownloader.StartFontDownloading(fonturl, surah.getSurahID());
			zipDownloader
					.setOnCompleteDownloading(new ZipDownloader.OnCompleteZipDownloading() {

						@Override
						public void onError(String error) {
							check_downlading = 0;
							Toast.makeText(QuranSurahListActivity.this,
									"Downloading Error! " + error,
									Toast.LENGTH_LONG).show();

							// Each callback creates a new receiver, registers it for BROADCAST and
							// then sends BROADCAST, so that freshly registered receiver gets this
							// event.
							BroadCastReciever reciver = new BroadCastReciever(
									getApplicationContext());
							registerReceiver(reciver.mHandleMessageReceiver,
									new IntentFilter(BROADCAST));
							Intent intent1 = new Intent(BROADCAST);
							sendBroadcast(intent1);

							Show_Notification(
									"Connection Error",
									surah.getSurahNameEng()
											+ " Intrupted fonts while downloading");

						}

						@Override
						public void onCompleteSuccessfuly() {
							check_downlading = 0;

							BroadCastReciever reciver = new BroadCastReciever(
									getApplicationContext());
							registerReceiver(reciver.mHandleMessageReceiver,
									new IntentFilter(BROADCAST));
							Intent intent1 = new Intent(BROADCAST);
							sendBroadcast(intent1);

							Show_Notification(
									qariinfo.getQariName() + " Audio", surah
											.getSurahNameEng()
											+ " downloaded Successfully");
							// Font download success ends the chain by fetching the ayat and
							// opening the ayah list.
							LoadAyath(surah);
						}
					});
		}
	}

	private void downloadArabicAudio(final Surah surah, int position) {
		String url = UrlSetting.getUrl(getApplicationContext(), 4)
				+ surah.getAudiodatalink();

		// For surah 9 the expected audio file count equals its ayah count; every other surah
		// expects one extra file, as in isAduioPresent. Example: a surah with 7 ayat expects 7
		// files if it is surah 9, otherwise 8.
		int ayano = surah.getSurahID() == 9 ? surah.getSurahAyath() : surah
				.getSurahAyath() + 1;
		// If the reciter's audio for this surah is missing it is downloaded first, and fonts
		// follow in the success callback. If the audio is present, the chain goes straight to
		// downloadFonts.
		if (!zipDownloader.isSurahAudioPresent(arabiczipurl, surah.getSurahID(),
				qariinfo.getQariName(), ayano)) {
			load_ayah = true;
			zipDownloader
					.setProgressDialogMsg("Please wait Quran Arabic audio downloading in progress.");

			zipDownloader.StartDownloading(arabiczipurl, surah.getSurahID(),
					qariinfo.getQariName(), false);
			zipDownloader
					.setOnCompleteDownloading(new ZipDownloader.OnCompleteZipDownloading() {

						@Override
						public void onError(String error) {
							check_downlading = 0;
							Toast.makeText(getApplicationContext(),
									"Audio Downloading Error! " + error,
									Toast.LENGTH_LONG).show();

							BroadCastReciever reciver = new BroadCastReciever(
									getApplicationContext());
							registerReceiver(reciver.mHandleMessageReceiver,
									new IntentFilter(BROADCAST));
							Intent intent1 = new Intent(BROADCAST);
							sendBroadcast(intent1);

							Show_Notification(
									"Connection Error",
									surah.getSurahNameEng()
											+ " Intrupted arabic audio while downloading");
						}

						@Override
						public void onCompleteSuccessfuly() {
							// After audio succeeds, missing fonts continue the chain through
							// downloadFonts, which sends its own broadcast and notification.
							// Otherwise this callback notifies and loads the ayat itself.
							check_downlading = 0;
							if (!zipDownloader.isFontPresent(surah.getSurahID(),
									surah.getFontfiles())) {
								downloadFonts(surah);
							} else {
								BroadCastReciever reciver = new BroadCastReciever(
										getApplicationContext());
								registerReceiver(
										reciver.mHandleMessageReceiver,
										new IntentFilter(BROADCAST));
								Intent intent1 = new Intent(BROADCAST);
								sendBroadcast(intent1);

								Show_Notification(
										qariinfo.getQariName() + " Audio",
										surah.getSurahNameEng()
												+ " downloaded Successfully");

								LoadAyath(surah);
							}

						}
					});
		} else {
			downloadFonts(surah);
		}

	}

	/**
	 * Depends on the surah and arabiczipurl fields set in onSurahlistclick, and uses the same
	 * expected file count rule as downloadArabicAudio.
	 */
	private boolean isAduioPresent() {
		int ayathno = surah.getSurahID() == 9 ? surah.getSurahAyath() : surah
				.getSurahAyath() + 1;
		return zipDownloader.isSurahAudioPresent(arabiczipurl,
				surah.getSurahID(), qariinfo.getQariName(), ayathno);
	}

	private boolean isSdAvailable() {
		String state = Environment.getExternalStorageState();
		// Only MEDIA_MOUNTED counts as available; read-only or absent storage makes onCreate use
		// the app cache path.
		if (state.equals(Environment.MEDIA_MOUNTED))
			return true;
		else
			return false;
	}

	/**
	 * The exit dialog cannot be cancelled by Back or an outside touch, so only its Return and Exit
	 * buttons close it. Its image shows the promoted bitmap loaded by LoadImage, and tapping the
	 * image opens that app's market page.
	 */
	private void showExitDialog() {
		final Dialog localDialog = new Dialog(this);
		localDialog.setCancelable(false);
		localDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		localDialog.setContentView(R.layout.decorated_exit_dialog);

		img = (ImageView) localDialog.findViewById(R.id.img_downloaded);
		Button but_exit = (Button) localDialog
				.findViewById(R.id.ExitDialog_Exit_btn);
		Button but_return = (Button) localDialog
				.findViewById(R.id.ExitDialog_return_btn);
		Button but_more_app = (Button) localDialog
				.findViewById(R.id.More_apps);

		img.setImageBitmap(bitmap);
		img.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent rateintent = new Intent(Intent.ACTION_VIEW);
				rateintent.setData(Uri
						.parse("market://details?id=" + package_name_for_Rate));
				dataManager.openLink(rateintent);

			}
		});

		but_return.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				localDialog.cancel();
				localDialog.dismiss();
			}
		});

		but_exit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				localDialog.cancel();
				localDialog.dismiss();

				// Exit is the only route out of this screen, because onKeyDown consumes Back.
				finish();
			}
		});

		but_more_app.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Builds a market search URI around link_more_apps, which is taken from the same
				// randomly chosen promoted app.
				String MARKET = "market://search?q=\\" + link_more_apps + "\\";
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(MARKET));
				dataManager.openLink(i);
			}
		});

		localDialog.show();
	}

	/**
	 * Never and Rate store "dont_show", which stops onCreate from showing this dialog again. Later
	 * stores "show", so the dialog returns on the next launch.
	 */
	public void Rate_app_Dialog() {
		final Dialog localDialog = new Dialog(this);
		localDialog.setCancelable(false);
		localDialog.setContentView(R.layout.rate_app_dialog);
		// A transparent window background, so only the layout's own background shows.
		localDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		Button but_rate = (Button) localDialog
				.findViewById(R.id.RateDilog_rate_btn);
		Button but_never = (Button) localDialog
				.findViewById(R.id.RateDialog_Never_btn);
		Button but_later = (Button) localDialog
				.findViewById(R.id.RateDialog_Later_btn);

		but_never.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				dataManager.setRateAppTag("dont_show");
				localDialog.cancel();
				localDialog.dismiss();
			}
		});

		but_later.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				dataManager.setRateAppTag("show");
				localDialog.cancel();
				localDialog.dismiss();
			}
		});

		but_rate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				localDialog.cancel();
				localDialog.dismiss();
				dataManager.setRateAppTag("dont_show");
				Intent localIntent = new Intent(Intent.ACTION_VIEW);
				localIntent.setData(Uri.parse("market://details?id="
						+ getPackageName()));
				dataManager.openLink(localIntent);
			}
		});

		localDialog.show();
	}

	public void Show_Notification(String title, String subject) {

		// Every notification uses id 0, so a new one replaces the previous. Tapping it brings this
		// activity forward with CLEAR_TOP and SINGLE_TOP, and FLAG_AUTO_CANCEL removes it once
		// tapped.
		int icon = R.drawable.appicon;
		CharSequence tickerText = subject;
		long when = System.currentTimeMillis();

		NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = new Notification(icon, tickerText, when);

		Intent notificationIntent = new Intent(this,
				QuranSurahListActivity.class);
		notificationIntent
				.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
						| Intent.FLAG_ACTIVITY_SINGLE_TOP);

		PendingIntent intent = PendingIntent.getActivity(
				getApplicationContext(), 0, notificationIntent, 0);
		notification.setLatestEventInfo(this, title, subject, intent);

		// Hide the notification after its selected
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		notification.defaults |= Notification.DEFAULT_VIBRATE;

		notificationManager.notify(0, notification);

	}

	// get data from promoted app table and randomly pick the apps information
	public void Getting_Promoted_App_Data() {
		Random ran = new Random();

		// Example: with three entries whose ids are 4, 17 and 9, drawing index 1 picks id 17. That
		// entry is removed and the draw repeats over the two left. Image_url only grows in the
		// other branch, which runs at most once per call chain.
		int x = ran.nextInt(promoted_apps_list.size());
		// The entry with id 17 is never chosen. It leaves the list, and the method redraws while
		// other entries are left.
		if (promoted_apps_list.get(x).getId() == 17) {
			promoted_apps_list.remove(x);
			// recall the function
			if (promoted_apps_list.size() > 0) {
				Getting_Promoted_App_Data();
			}
		} else {
			image_url += promoted_apps_list.get(x).getImage_path();
			package_name_for_Rate = promoted_apps_list.get(x).getPacakge_name();
			link_more_apps = promoted_apps_list.get(x).getMore_apps_link();
			// Loads the promoted image off the UI thread; the result lands in the bitmap field
			// that the exit dialog displays.
			new LoadImage().execute(image_url);
		}

	}

	/**
	 * Compresses to PNG, for which the quality value 80 has no effect, even though the file is
	 * named "image.jpg". Errors are only printed, and the stream is closed in finally whether or
	 * not compression succeeded.
	 */
	private void writeFile(Bitmap bmp, File f) {
		FileOutputStream out = null;

		try {
			out = new FileOutputStream(f);
			bmp.compress(Bitmap.CompressFormat.PNG, 80, out);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (out != null) {
					out.close();
				}
			} catch (Exception e) {
			}
		}
	}

	public void CreateDir() {
		System.out.println("In Create directory");

		// Uses a "PromotedApps" folder on external storage when it is mounted, and the app's cache
		// directory otherwise, creating the folder if it does not exist.
		if (Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED))

		{
			File sdDir = android.os.Environment.getExternalStorageDirectory();
			cachedir = new File(sdDir, "PromotedApps");

		} else {
			cachedir = this.getCacheDir();
			System.out.println("In check of getting cache dir");
		}
		if (!cachedir.exists()) {
			cachedir.mkdirs();

			System.out.println("making directory");
		}

	}

	/**
	 * Cache-first image loader: returns the bitmap stored in image.jpg if it decodes. Otherwise it
	 * downloads from the given URL and writes the result to that file. Either way it stores the
	 * result in the activity's bitmap field.
	 */
	private class LoadImage extends AsyncTask<String, String, Bitmap> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			pDialog = new ProgressDialog(QuranSurahListActivity.this);
			pDialog.setMessage("Loading ...");
			CreateDir();
		}

		@Override
		protected Bitmap doInBackground(String... args) {

			// cachedir is set by CreateDir in onPreExecute, which always runs on the UI thread
			// before this method.
			File f = new File(cachedir, "image.jpg");
			System.out.println("cachedir path=" + f.getPath());
			bitmap = BitmapFactory.decodeFile(f.getPath());
			if (bitmap != null) {
				return bitmap;
			} else {
				try {
					bitmap = BitmapFactory.decodeStream((InputStream) new URL(
							args[0]).getContent());
					writeFile(bitmap, f);

				} catch (Exception e) {
					e.printStackTrace();
				}
				// Returns null when the download or decode fails, and the exit dialog then shows
				// no image.
				return bitmap;
			}

		}

		@Override
		protected void onPostExecute(Bitmap image) {

			if (image != null) {
				pDialog.dismiss();

			} else {
				pDialog.dismiss();

			}
		}
	}

	public void Show_UserLangSelection_Dialog() {

		final TranslationLanguageSelectionDialog usertranslang_dialog = new TranslationLanguageSelectionDialog(
				this);
		usertranslang_dialog.setOnLanguagelistclicklistener(new TranslationLanguageSelectionDialog.OnLanguageListclickListener() {

			@Override
			public void onLanguagelistclick(
					UserTrans_Lang_Info usertranslang_info) {
				usertranslang_dialog.cancel();
				usertranslang_dialog.dismiss();
				// The chosen language is only stored through DataManager; the userTransLangInfo
				// field read in onCreate keeps its earlier value.
				dataManager.storeUserLanguageInfo(usertranslang_info);

			}
		});
		usertranslang_dialog.show();

	}

}
