package com.Garbemex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.Garbemex.AlQuranMultiLangs.SplashActivity;

import contentserver.ContentServer;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Starts the content server stand-in once, and lets the main looper run until a condition holds. */
public class TestSupport {
	private static boolean serverStarted;

	public static synchronized void startServer() throws Exception {
		if (!serverStarted) {
			ContentServer.start(ContentServer.PORT);
			serverStarted = true;
		}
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

	/** The start job, as a user starts the app online: returns the intent that opens the surah list. */
	public static Intent startApp() throws Exception {
		startServer();
		final Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
		return shadowOf(splash).getNextStartedActivity();
	}
}
