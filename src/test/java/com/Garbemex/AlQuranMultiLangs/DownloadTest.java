/*
 * Robolectric tests that drive the surah list through downloads using TestSupport helpers. After
 * each flow they check the files under the ZipDownloader storage root, notification ticker texts,
 * registered receivers, database rows and the ayah list that opens. The cases are a single surah,
 * a download of every missing surah, a declined download question, a repair that only needs the
 * fonts, and opening surahs while offline.
 */
package com.Garbemex.AlQuranMultiLangs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.widget.ListView;

import com.Garbemex.AppManager.DataManager;
import com.Garbemex.AppObjects.UserTrans_Lang_Info;
import com.Garbemex.DataBases.SqliteHelper;
import com.Garbemex.TestSupport;
import com.Garbemex.zipDownloadingUtils.ZipDownloader;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {

	/**
	 * Every notification posted to the shadow NotificationManager; the tests read the ticker text
	 * of the first one.
	 */
	private static List<Notification> notifications(Context context) {
		return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
	}

	@Test
	public void downloadThisSurahStoresAudioAndFontsThenOpensItsAyahs() throws Exception {
		QuranSurahListActivity list = TestSupport.openSurahList();
		// Row 1 of the stub list is surah 112, as the folder paths and the ticker text below show.
		TestSupport.tapSurah(list, 1);
		TestSupport.download(list, 0);

		String storage = new ZipDownloader(list).getStoragePath();
		// Surah 112 must hold five audio files in the reciter's folder and two files in its font
		// folder.
		assertEquals(5, new File(storage + "112/SaadAlGhamdi").list().length);
		assertEquals(2, new File(storage + "Fontdata/112").list().length);
		assertEquals("112 Al-Ikhlas downloaded Successfully", notifications(list).get(0).tickerText.toString());
		// Once the download has finished, no registered receiver may still be listening for the
		// list activity's BROADCAST action.
		for (ShadowApplication.Wrapper receiver : shadowOf(list.getApplication()).getRegisteredReceivers()) {
			assertFalse(receiver.intentFilter.hasAction(QuranSurahListActivity.BROADCAST));
		}

		AyathListActivity ayahs = TestSupport.openedAyahList(list);
		ListView rows = (ListView) ayahs.findViewById(R.id.ayahlistview);
		assertEquals(5, rows.getAdapter().getCount());
		// The database call with 112 and 1 also returns five entries, the same as the visible
		// rows.
		assertEquals(5, new SqliteHelper(list).getAyahInfo(112, 1).size());
	}

	@Test
	public void fullQuranDownloadFetchesEverySurahStillMissing() throws Exception {
		final QuranSurahListActivity list = TestSupport.openSurahList();
		// Surah 112 is already stored, so the full download that follows has only the other two
		// surahs left to fetch; the ticker text counts exactly those two.
		TestSupport.downloadAndOpen(list, 1);
		TestSupport.tapSurah(list, 0);
		TestSupport.download(list, 1);
		// The full download runs in the background, so the test polls until its notification
		// appears.
		TestSupport.waitFor(() -> notifications(list).get(0).tickerText.toString().equals("2 New Surah's Downloaded"));

		ZipDownloader storage = new ZipDownloader(list);
		// Surahs 1 and 114, which were missing before, are now present with the counts given.
		assertTrue(storage.isSurahAudioPresent(null, 1, "Saad Al Ghamdi", 8));
		assertTrue(storage.isSurahAudioPresent(null, 114, "Saad Al Ghamdi", 7));
		assertTrue(storage.isFontPresent(114, 2));
	}

	@Test
	public void noOnTheDownloadQuestionLeavesTheNextYesToThisSurah() throws Exception {
		QuranSurahListActivity list = TestSupport.openSurahList();
		TestSupport.tapSurah(list, 1);
		AlertDialog question = ShadowAlertDialog.getLatestAlertDialog();
		// Item 1 is chosen and then No is pressed; the next Yes must still download surah 112
		// alone, as its ticker shows.
		shadowOf(question).clickOnItem(1);
		question.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();

		TestSupport.tapSurah(list, 1);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		TestSupport.waitFor(() -> !notifications(list).isEmpty());
		assertEquals("112 Al-Ikhlas downloaded Successfully", notifications(list).get(0).tickerText.toString());
	}

	@Test
	public void surahOneWithOnlyItsFontsMissingFetchesOnlyTheFonts() throws Exception {
		QuranSurahListActivity list = TestSupport.openSurahList();
		TestSupport.downloadAndOpen(list, 0);
		String storage = new ZipDownloader(list).getStoragePath();
		File audio = new File(storage + "1/SaadAlGhamdi/001001.mp3");
		// Truncates one audio file to zero bytes and deletes every font, so only the fonts count
		// as missing.
		new FileOutputStream(audio).close();
		for (File font : new File(storage + "Fontdata/1").listFiles()) {
			font.delete();
		}
		((NotificationManager) list.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();

		TestSupport.tapSurah(list, 0);
		TestSupport.download(list, 0);
		assertTrue(new ZipDownloader(list).isFontPresent(1, 2));
		// The truncated audio file is still empty, so the repair fetched the fonts and left the
		// audio untouched.
		assertEquals(0, audio.length());
	}

	@Test
	public void offlineDownloadedSurahOpensFromDatabaseOrToastsWhenNotStored() throws Exception {
		QuranSurahListActivity list = TestSupport.openSurahList();
		TestSupport.downloadAndOpen(list, 2);

		TestSupport.goOffline();
		// A new activity is built after going offline, so it must load its data from what is
		// already stored.
		QuranSurahListActivity offline = Robolectric.buildActivity(QuranSurahListActivity.class).setup().get();
		TestSupport.tapSurah(offline, 2);
		// Seven rows come from the fragment's list, filled from stored data.
		assertEquals(7, TestSupport.openedAyahList(offline).getSupportFragmentManager()
				.findFragmentById(R.id.ayahList_frag_fram).getView().<ListView>findViewById(R.id.ayahlistview).getCount());

		// Changes to language entry 2, whose data was never downloaded, so tapping the same surah
		// offline shows the error toast.
		UserTrans_Lang_Info french = new SqliteHelper(list).getUserTrans_Lang().get(2);
		new DataManager(list).storeUserLanguageInfo(french);
		QuranSurahListActivity inFrench = Robolectric.buildActivity(QuranSurahListActivity.class).setup().get();
		TestSupport.tapSurah(inFrench, 2);
		assertEquals("Data not Downloaded!!!  Turn on your Internet Connection to download", ShadowToast.getTextOfLatestToast());
	}
}
