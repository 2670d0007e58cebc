/*
 * Runs a splash screen that refreshes the local database from a server before opening the surah
 * list. When online, it chains four requests through one shared RequestHandler: promoted apps,
 * qari list, translation languages, then surah data. Each success handler starts the next request,
 * and only the last one posts the delayed switch to QuranSurahListActivity. When offline, it moves
 * on after the delay if any of the four tables has rows; otherwise it asks the user to retry or
 * exit. The Runnable run is the one pending transition, and every path removes it before posting
 * it.
 */
package com.Garbemex.AlQuranMultiLangs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.Garbemex.AppManager.DataManager;
import com.Garbemex.AppObjects.PromotedApps;
import com.Garbemex.AppObjects.QariInfo;
import com.Garbemex.AppObjects.Surah;
import com.Garbemex.AppObjects.UserTrans_Lang_Info;
import com.Garbemex.ConnectionUtils.RequestHandler;
import com.Garbemex.ConnectionUtils.ServiceHandler;
import com.Garbemex.ConnectionUtils.UrlSetting;
import com.Garbemex.DataBases.SqliteHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

public class SplashActivity extends Activity implements View.OnClickListener {
	private Handler mHandler;
	/**
	 * Delay in milliseconds (3 s) before switching screens, after the final load or an offline
	 * start with cached data.
	 */
	private static final int DELAYTIME = 3000;
	private static String SKU = "remove_ads";
	private DataManager dataManager;
	private ServiceHandler servicehandler;
	private Button fb_btn;
	private ImageView splashImage;

	SqliteHelper db;
	private RequestHandler requestHandler;
	/**
	 * The same instance is used on every timer path, so removeCallbacks(run) cancels whichever
	 * delay is pending.
	 */
	private Runnable run = new Runnable() {

		public void run() {
			ChangeActivity();

		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_splash);
		requestHandler = new RequestHandler(this);
		dataManager = new DataManager(this);
		mHandler = new Handler();
		servicehandler = new ServiceHandler(this);
		db = new SqliteHelper(this);
		fb_btn = (Button) findViewById(R.id.splash_fb_btn);
		fb_btn.setOnClickListener(this);
		// Online starts the request chain; offline falls back to what the database already holds.
		if (servicehandler.isOnline()) {
			LoadPromotedApps();
		} else {
			// Offline with nothing cached cannot proceed; if any table is populated, the timer
			// starts.
			if (check_data_null() == true) {
				showAlertDialog(
						SplashActivity.this,
						"Connection Error",
						"You need internet first time plzzz ReConnect");
			} else {
				try {
					mHandler.removeCallbacks(run);
					mHandler.postDelayed(run, DELAYTIME);

				} catch (Exception e) {
				}
			}
		}

	}

	RequestHandler.OnserverResponseHandler mResponseHandler = new RequestHandler.OnserverResponseHandler() {

		@Override
		public void onResponseSuccess(String datajson) {
			ArrayList<Surah> surahlist = dataManager.parseSurahJson(datajson);
			// Preferences are cleared on every successful surah response, whatever the counts.
			// Surah rows are added only when the server list is longer than the stored count, and
			// unlike the qari and language steps, existing rows are not deleted first.
			dataManager.ClearPrefs();
			if (surahlist.size() > db.getCountSurahInfo()) {
				db.add_Surah_Info(surahlist);
			}
			// This is the last step of the online chain, so only here does the timer to the next
			// screen start; one posted by onRestart is replaced.
			mHandler.removeCallbacks(run);
			mHandler.postDelayed(run, DELAYTIME);

		}

		@Override
		public void onResponseError(String error) {
			// A failure on this final step shows the message and finishes, without the Retry/Exit
			// dialog the earlier steps give.
			Toast.makeText(SplashActivity.this, error, Toast.LENGTH_LONG).show();
			finish();

		}
	};

	private void loadServerData() {
		// Only this last request passes true to setProgressEnable; the three earlier ones pass
		// false.
		requestHandler.setProgressEnable(true);

		List<NameValuePair> namevaluePair = new ArrayList<NameValuePair>();

		// Index 0 is the request whose reply is parsed as surah JSON; the parameter list is sent
		// empty.
		requestHandler.RequestServer(UrlSetting.getUrl(this, 0), namevaluePair);
		requestHandler.setOnserverResponseHandler(mResponseHandler);

	}

	private void LoadPromotedApps() {
		requestHandler.setProgressEnable(false);

		requestHandler.RequestServer(UrlSetting.getUrl(this, 7));

		requestHandler
				.setOnserverResponseHandler(new RequestHandler.OnserverResponseHandler() {

					@Override
					public void onResponseSuccess(String datajson) {

						// Connectivity is checked again before replacing data; if it fails, the
						// stored promoted apps are kept but the chain still continues.
						if (servicehandler.isOnline()) {
							System.out.println("jsonstring for apps ="
									+ datajson);
							ArrayList<PromotedApps> promoted_apps_list = dataManager
									.parsePromotedAppsData(datajson);
							System.out.println("qari list="
									+ promoted_apps_list.size());
							// Promoted apps are fully replaced on each online success, with no
							// count comparison.
							db.delete_all_promoted_apps();
							db.addPromotedAppsData(promoted_apps_list);
						}
						LoadQariList();

					}

					@Override
					public void onResponseError(String error) {
						// A failure at any intermediate step shows the Retry/Exit dialog and stops
						// the chain.
						showAlertDialog(SplashActivity.this,
								"Connection Error",
								"Problem with Internet Connection please Retry...");

					}
				});
	}

	private void LoadQariList() {
		requestHandler.setProgressEnable(false);

		requestHandler.RequestServer(UrlSetting.getUrl(this, 5));

		requestHandler
				.setOnserverResponseHandler(new RequestHandler.OnserverResponseHandler() {

					@Override
					public void onResponseSuccess(String datajson) {

						ArrayList<QariInfo> qarilist = dataManager
								.parseQariJson(datajson);
						// Qari rows are wiped and rewritten only when the server returns more
						// entries than are stored: 12 parsed against 10 stored rewrites the table,
						// while 10 against 10 keeps it.
						if (qarilist.size() > db.getCountQariInfo()) {
							db.delete_all_Qari_Info();
							db.add_Qari_Info(qarilist);
						}
						LoadUserTransLangList();

					}

					@Override
					public void onResponseError(String error) {
						showAlertDialog(SplashActivity.this,
								"Connection Error",
								"Problem with Internet Connection please Retry...");

					}
				});
	}

	private void LoadUserTransLangList() {
		requestHandler.setProgressEnable(false);

		requestHandler.RequestServer(UrlSetting.getUrl(this, 8));

		requestHandler
				.setOnserverResponseHandler(new RequestHandler.OnserverResponseHandler() {

					@Override
					public void onResponseSuccess(String datajson) {

						ArrayList<UserTrans_Lang_Info> usertrans_lang_list = dataManager
								.parseLanguageJson(datajson);
						// Index 2 is printed only when the list has a third entry.
						if (usertrans_lang_list.size() > 2) {
							System.out.println("user lang id="
									+ usertrans_lang_list.get(2).getId());
							System.out.println("user lang="
									+ usertrans_lang_list.get(2)
											.getUser_Language_name());
						}
						// Same count rule as the qari step, applied to the translation language
						// table.
						if (usertrans_lang_list.size() > db
								.getCountUserTransLang()) {
							db.delete_all_UserTransLang_Info();
							db.add_userlang_info(usertrans_lang_list);
						}
						// Surah data is fetched last; its success handler is what starts the
						// timer.
						loadServerData();

					}

					@Override
					public void onResponseError(String error) {
						showAlertDialog(SplashActivity.this,
								"Connection Error",
								"Problem with Internet Connection please Retry...");

					}
				});
	}

	private void ChangeActivity() {

		Intent intent = new Intent(this, QuranSurahListActivity.class);
		startActivity(intent);
		finish();
	}

	@Override
	public void onClick(View v) {
		// Any click cancels the pending switch, so after opening the browser the splash stays put
		// until onRestart reposts the timer on return.
		mHandler.removeCallbacks(run);
		if (v == fb_btn) {
			Intent browserIntent = new Intent(
					Intent.ACTION_VIEW,
					Uri.parse("https://social.example/example-studio"));
			startActivity(browserIntent);
		}
	}

	@Override
	public void onBackPressed() {
		// back is not allowed on the splash screen
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Coming back to this screen, for example from the browser, restarts the full delay.
		mHandler.removeCallbacks(run);
		mHandler.postDelayed(run, DELAYTIME);

	}

	public void showAlertDialog(Context context, String title, String message) {
		AlertDialog alertDialog = new AlertDialog.Builder(context).create();

		alertDialog.setTitle(title);

		alertDialog.setMessage(message);

		// Retry calls onCreate(null) directly, which re-inflates the layout, rebuilds every helper
		// and checks connectivity again.
		alertDialog.setButton("Retry", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				onCreate(null);

			}
		});

		alertDialog.setButton2("Exit", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				finish();
			}
		});
		alertDialog.show();
	}

	/**
	 * True only when the qari, surah, user language and promoted apps tables all have zero rows.
	 */
	public boolean check_data_null() {
		if (db.getCountQariInfo() == 0 && db.getCountSurahInfo() == 0
				&& db.getCountUserTransLang() == 0
				&& db.getCountPromotedApps() == 0) {
			return true;
		} else {
			return false;
		}
	}

}
