/*
 * Robolectric tests of the splash screen's start paths. Online, it fills the database from the
 * test server and opens the surah list, including when the server offers only two languages.
 * Offline with nothing stored, it shows a connection error and starts nothing; offline with data
 * already stored, it moves on to the list. It also checks the intent started by the social button.
 */
package com.Garbemex.AlQuranMultiLangs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import com.Garbemex.DataBases.SqliteHelper;
import com.Garbemex.TestSupport;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
	/**
	 * Holds a copy of the served data so the languages table can be replaced for one test.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void onlineStartFillsDatabaseAndOpensSurahList() throws Exception {
		Intent next = TestSupport.startApp();

		assertEquals(QuranSurahListActivity.class.getName(), next.getComponent().getClassName());
		SqliteHelper db = new SqliteHelper(RuntimeEnvironment.getApplication());
		// Counts match the stub data: three surahs, two qaris, three languages and two promoted
		// apps.
		assertEquals(3, db.getCountSurahInfo());
		assertEquals(2, db.getCountQariInfo());
		assertEquals(3, db.getCountUserTransLang());
		assertEquals(2, db.getCountPromotedApps());
		assertEquals("112 Al-Ikhlas", db.getSurahInfo().get(1).getSurahNameEng());
	}

	@Test
	public void startWithTwoLanguagesOnTheServerStoresThem() throws Exception {
		File data = folder.newFolder();
		// Copies every stub file, then overwrites languages.tsv with a tab-separated table whose
		// header line starts with '#' and which has two rows.
		for (File file : new File("stubs/data").listFiles(File::isFile)) {
			Files.copy(file.toPath(), new File(data, file.getName()).toPath());
		}
		Files.write(new File(data, "languages.tsv").toPath(), "# Id\tLang_Name\n1\tEnglish-Sahih\n2\tUrdu-Jalandhry\n".getBytes());
		TestSupport.startServer();
		TestSupport.serveData(data);
		try {
			assertEquals(QuranSurahListActivity.class.getName(), TestSupport.startApp().getComponent().getClassName());
			assertEquals(2, new SqliteHelper(RuntimeEnvironment.getApplication()).getCountUserTransLang());
		} finally {
			// Goes back to serving the stub data even when an assertion fails.
			TestSupport.serveData(new File("stubs/data"));
		}
	}

	@Test
	public void offlineWithEmptyDatabaseShowsConnectionError() throws Exception {
		TestSupport.goOffline();
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		TestSupport.waitFor(() -> true);

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// With no stored data, the dialog titled Connection Error is shown and no activity is
		// started.
		assertEquals("Connection Error", shadowOf(dialog).getTitle().toString());
		assertNull(shadowOf(splash).getNextStartedActivity());
	}

	@Test
	public void offlineWithStoredDataGoesOnAndTheSocialButtonOpensItsPage() throws Exception {
		// The first start fills the database, so the offline start afterwards can go on to the
		// list.
		TestSupport.startApp();
		TestSupport.goOffline();
		final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		TestSupport.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
		assertEquals(QuranSurahListActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

		// The social button starts an ACTION_VIEW intent for its page.
		splash.findViewById(R.id.splash_fb_btn).performClick();
		Intent page = shadowOf(splash).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, page.getAction());
		assertEquals("https://social.example/example-studio", page.getData().toString());
	}
}
