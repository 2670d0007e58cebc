/*
 * Robolectric tests of the surah list screen. They cover the language picker on first launch and
 * the rate dialog on the third, the drop-down menu with the intents it starts, a promoted-app
 * table reduced to one entry, and the exit dialog opened by the back key. Each call to launch
 * counts as one more app start. Dialogs are read back through ShadowDialog's latest dialog.
 */
package com.Garbemex.AlQuranMultiLangs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.Garbemex.AppDialogs.TranslationLanguageSelectionDialog;
import com.Garbemex.AppManager.DataManager;
import com.Garbemex.AppObjects.PromotedApps;
import com.Garbemex.DataBases.SqliteHelper;
import com.Garbemex.TestSupport;

import java.io.File;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class QuranSurahListActivityTest {

	/**
	 * setup runs create, start and resume, so the activity goes through a full launch.
	 */
	private static QuranSurahListActivity launch() {
		return Robolectric.buildActivity(QuranSurahListActivity.class).setup().get();
	}

	@Test
	public void firstLaunchAsksTheLanguageAndTheThirdAsksForARating() throws Exception {
		QuranSurahListActivity first = TestSupport.openSurahList();
		// The stub data holds three surahs.
		assertEquals(3, ((ListView) first.findViewById(R.id.surah_listview)).getAdapter().getCount());
		TranslationLanguageSelectionDialog picker = (TranslationLanguageSelectionDialog) ShadowDialog.getLatestDialog();
		ListView languages = (ListView) picker.findViewById(R.id.qariDialog_listview);
		// Tapping row 0 of the picker stores French-Hamidullah as the user language.
		languages.performItemClick(null, 0, 0);
		assertEquals("French-Hamidullah", new DataManager(first).getUserLangInfo().getUser_Language_name());

		launch();
		// On the second launch the latest dialog is not showing, so no new dialog appeared.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		launch();
		Dialog rate = ShadowDialog.getLatestDialog();
		assertTrue(rate.isShowing());
		// Never dismisses the rate dialog, and the fourth launch shows no dialog.
		rate.findViewById(R.id.RateDialog_Never_btn).performClick();
		assertFalse(rate.isShowing());
		launch();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void menuOpensSettingsAndTheStorePages() throws Exception {
		QuranSurahListActivity activity = TestSupport.openSurahList();
		View menu = activity.findViewById(R.id.dropDown_frag_fram);
		// The menu frame starts hidden; the more button toggles it and the menu key opens it.
		assertEquals(View.GONE, menu.getVisibility());
		activity.findViewById(R.id.topbar_more_btn).performClick();
		assertEquals(View.VISIBLE, menu.getVisibility());
		activity.findViewById(R.id.topbar_more_btn).performClick();
		assertEquals(View.GONE, menu.getVisibility());
		activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		assertEquals(View.VISIBLE, menu.getVisibility());

		activity.findViewById(R.id.dropdown_Settings_btn).performClick();
		assertEquals(SettingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		// Expected URIs are listed in the same order as the button ids; each click must start an
		// ACTION_VIEW intent with that URI.
		String[] expected = { "market://details?id=com.Garbemex.AlQuranMultiLangs", "market://search?q=\\Example Studio\\",
				"https://www.facebook.com/exampledeveloper" };
		int[] buttons = { R.id.dropdown_Rate_us_btn, R.id.dropdown_moreapp_btn, R.id.dropdown_Like_us_btn };
		for (int i = 0; i < buttons.length; i++) {
			activity.findViewById(buttons[i]).performClick();
			Intent view = shadowOf(activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, view.getAction());
			assertEquals(expected[i], view.getData().toString());
		}
	}

	@Test
	public void promotedAppsOfOnlyTheExcludedAppLeaveTheListUsable() throws Exception {
		// Starting the app fills the database, and then the promoted apps are replaced by the
		// single entry with id 17.
		Intent start = TestSupport.startApp();
		SqliteHelper db = new SqliteHelper(RuntimeEnvironment.getApplication());
		ArrayList<PromotedApps> apps = db.getPromotedAppsData();
		apps.removeIf(app -> app.getId() != 17);
		db.delete_all_promoted_apps();
		db.addPromotedAppsData(apps);

		QuranSurahListActivity activity = Robolectric.buildActivity(QuranSurahListActivity.class, start).setup().get();
		// The list still shows all three surahs with that single promoted entry.
		assertEquals(3, ((ListView) activity.findViewById(R.id.surah_listview)).getAdapter().getCount());
	}

	@Test
	public void backShowsTheExitDialogWithThePromotedApp() throws Exception {
		final QuranSurahListActivity activity = TestSupport.openSurahList();
		// The test waits for image.jpg to appear in the cache directory; the exit dialog's image
		// view must then hold a bitmap.
		TestSupport.waitFor(() -> new File(activity.getCacheDir(), "image.jpg").exists());

		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Dialog exit = ShadowDialog.getLatestDialog();
		ImageView image = (ImageView) exit.findViewById(R.id.img_downloaded);
		assertNotNull(((BitmapDrawable) image.getDrawable()).getBitmap());
		// Return closes the dialog without finishing the activity; a second back press followed by
		// Exit finishes it.
		exit.findViewById(R.id.ExitDialog_return_btn).performClick();
		assertFalse(exit.isShowing());
		assertFalse(activity.isFinishing());

		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ShadowDialog.getLatestDialog().findViewById(R.id.ExitDialog_Exit_btn).performClick();
		assertTrue(activity.isFinishing());
	}
}
