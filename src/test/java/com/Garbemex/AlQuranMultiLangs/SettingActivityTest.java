/*
 * Changes each setting through its dialog on the settings screen, then checks that DataManager
 * stored it and that the ayah list of a newly downloaded surah shows it. The qari and the
 * translation language are stored as soon as they are picked, while the translation font size is
 * stored only when the screen is left. The pick helper opens a dialog, records the first text of
 * every row and taps one row.
 */
package com.Garbemex.AlQuranMultiLangs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.Garbemex.AppManager.DataManager;
import com.Garbemex.TestSupport;
import com.Garbemex.zipDownloadingUtils.ZipDownloader;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

	private static String text(SettingActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Opens a setting's dialog and taps one of its rows; returns the texts of the rows' first line. */
	private static String pick(SettingActivity activity, int button, int listId, int position) {
		// The dialog is found as the latest one shown, and its rows are rendered with getView to
		// read their texts.
		activity.findViewById(button).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		ListView list = (ListView) dialog.findViewById(listId);
		StringBuilder rows = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Each row's first child must be a TextView; each text is followed by ';', so two rows
			// give "A;B;".
			rows.append(((TextView) ((ViewGroup) list.getAdapter().getView(i, null, list)).getChildAt(0)).getText()).append(';');
		}
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		return rows.toString();
	}

	@Test
	public void settingsAreStoredAndTheAyahListShowsThem() throws Exception {
		TestSupport.openSurahList();

		SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
		// Defaults shown before anything has changed.
		assertEquals("Saad Al Ghamdi", text(settings, R.id.selected_qariNametext));
		assertEquals("English", text(settings, R.id.selected_tranlationLanguage_text));

		pick(settings, R.id.select_qari_btn, R.id.qariDialog_listview, 1);
		assertEquals("Mishary Alafasy", new DataManager(settings).getQariInfo().getQariName());
		assertEquals("Mishary Alafasy", text(settings, R.id.selected_qariNametext));
		// The language dialog lists two rows; picking row 1 stores id 2 and the label changes to
		// Urdu.
		assertEquals("French-Hamidullah;Urdu-Jalandhry;", pick(settings, R.id.select_tranlationLanguage_btn, R.id.qariDialog_listview, 1));
		assertEquals(2, new DataManager(settings).getUserLangInfo().getId());
		assertEquals("Urdu", text(settings, R.id.selected_tranlationLanguage_text));

		// Picks font size row 5 and colour row 0, then turns on Arabic reversal.
		pick(settings, R.id.trans_font_size_button, R.id.fontsizedialog_listview, 5);
		pick(settings, R.id.arabic_font_color_btn, R.id.colordialog_listview, 0);
		((CheckBox) settings.findViewById(R.id.arabic_fontrev_check)).setChecked(true);
		// The stored translation font is still 18 until onBackPressed, and after it becomes 26.
		assertEquals(18, new DataManager(settings).getSetting().getTranslationFont());
		settings.onBackPressed();
		assertEquals(26, new DataManager(settings).getSetting().getTranslationFont());

		QuranSurahListActivity again = Robolectric.buildActivity(QuranSurahListActivity.class).setup().get();
		AyathListActivity ayahs = TestSupport.downloadAndOpen(again, 1).get();
		// The download fills the folder of the reciter picked above.
		assertEquals(5, new File(new ZipDownloader(again).getStoragePath() + "112/MisharyAlafasy").list().length);
		ListView rows = (ListView) ayahs.findViewById(R.id.ayahlistview);
		View row = rows.getAdapter().getView(1, null, rows);
		TextView arabic = (TextView) row.findViewById(R.id.ayahrow_arabic);
		TextView translation = (TextView) row.findViewById(R.id.ayahrow_translation);
		// The Arabic text of row 1 appears reversed because the reverse checkbox is set.
		assertEquals(new StringBuilder("قُلْ هُوَ اللَّهُ أَحَدٌ").reverse().toString(), arabic.getText().toString());
		assertEquals(Color.parseColor("#fd0000"), arabic.getCurrentTextColor());
		// Dividing the pixel size by scaledDensity gives back the 26 sp stored above.
		assertEquals(26f, translation.getTextSize() / settings.getResources().getDisplayMetrics().scaledDensity, 0.01);
		assertTrue(translation.getText().toString().startsWith("کہو"));
	}
}
