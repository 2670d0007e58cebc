package com.Garbemex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.ListView;

import com.Garbemex.AlQuranMultiLangs.AyathListActivity;
import com.Garbemex.AlQuranMultiLangs.QuranSurahListActivity;
import com.Garbemex.AlQuranMultiLangs.R;
import com.Garbemex.AlQuranMultiLangs.SplashActivity;

import com.sun.net.httpserver.HttpServer;

import contentserver.ContentServer;

import java.io.File;
import java.io.IOException;
import java.net.ContentHandler;
import java.net.URLConnection;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** Starts the content server stand-in once, and lets the main looper run until a condition holds. */
public class TestSupport {
	private static HttpServer server;

	public static synchronized void startServer() throws Exception {
		if (server == null) {
			serveData(new File("stubs/data"));
			// As on Android, URL.getContent() gives the stream for every type; the JVM's own
			// handlers would decode images into AWT objects.
			URLConnection.setContentHandlerFactory(type -> new ContentHandler() {
				public Object getContent(URLConnection connection) throws IOException {
					return connection.getInputStream();
				}
			});
		}
	}

	/** Serves the data files of the given folder from now on. */
	public static synchronized void serveData(File dataDir) throws Exception {
		if (server != null) {
			server.stop(0);
		}
		server = ContentServer.start(ContentServer.PORT, dataDir);
	}

	/** Runs the main looper, its clock moving on, while background tasks finish. */
	public static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 1000; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			if (condition.getAsBoolean()) {
				return;
			}
			Thread.sleep(10);
		}
		throw new AssertionError("condition not reached");
	}

	public static void goOffline() {
		Context context = RuntimeEnvironment.getApplication();
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}

	/** The surah list as the start job opens it. */
	public static QuranSurahListActivity openSurahList() throws Exception {
		return Robolectric.buildActivity(QuranSurahListActivity.class, startApp()).setup().get();
	}

	/** Taps a surah row of the list. */
	public static void tapSurah(Activity activity, int position) {
		ListView list = (ListView) activity.findViewById(R.id.surah_listview);
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	/** Answers "Download Required" with the given item and Yes, and waits until the download has finished. */
	public static void download(final Activity activity, int item) throws Exception {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(dialog).clickOnItem(item);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(() -> !shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE))
				.getAllNotifications().isEmpty());
	}

	/** The ayah list that the surah list opens, once it has opened it. */
	public static AyathListActivity openedAyahList(final Activity activity) throws Exception {
		return ayahListController(activity).get();
	}

	private static ActivityController<AyathListActivity> ayahListController(final Activity activity) throws Exception {
		waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		return Robolectric.buildActivity(AyathListActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
	}

	/** Taps a surah of the list, answers "Download this Surah", and returns the controller of the ayah list that opens. */
	public static ActivityController<AyathListActivity> downloadAndOpen(QuranSurahListActivity list, int position)
			throws Exception {
		tapSurah(list, position);
		download(list, 0);
		return ayahListController(list);
	}

	/** The start job, as a user starts the app online: returns the intent that opens the surah list. */
	public static Intent startApp() throws Exception {
		startServer();
		final Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
		return shadowOf(splash).getNextStartedActivity();
	}
}
