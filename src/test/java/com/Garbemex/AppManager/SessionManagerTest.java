/*
 * Checks what DataManager returns before anything is stored and what ClearPrefs keeps. Defaults
 * for the qari and the language come from the first qari row and the only language row in the
 * database. Font sizes must be even values from 16 to 36. ClearPrefs removes the cached surah and
 * ayah list but keeps settings, the first-time tag and bookmarks.
 */
package com.Garbemex.AppManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.Garbemex.AppObjects.AppSetting;
import com.Garbemex.AppObjects.Ayath;
import com.Garbemex.AppObjects.Bookmark;
import com.Garbemex.AppObjects.QariInfo;
import com.Garbemex.AppObjects.Surah;
import com.Garbemex.AppObjects.UserTrans_Lang_Info;
import com.Garbemex.DataBases.SqliteHelper;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SessionManagerTest {
	/**
	 * Each test gets a new Robolectric application, so preferences start out empty.
	 */
	private final Context context = RuntimeEnvironment.getApplication();
	private final DataManager dataManager = new DataManager(context);

	@Test
	public void defaultsBeforeAnythingIsStored() {
		QariInfo qari = new QariInfo();
		qari.setQariName("First Qari");
		QariInfo second = new QariInfo();
		second.setQariName("Second Qari");
		UserTrans_Lang_Info lang = new UserTrans_Lang_Info();
		lang.setId(4);
		lang.setUser_Language_name("English-Sahih");
		SqliteHelper db = new SqliteHelper(context);
		// Two qaris and one language are inserted; the defaults are then expected to be the first
		// qari and language id 4.
		db.add_Qari_Info(new ArrayList<QariInfo>(Arrays.asList(qari, second)));
		db.add_userlang_info(new ArrayList<UserTrans_Lang_Info>(Arrays.asList(lang)));

		assertEquals("first_time", dataManager.getisFirstTime());
		assertNotEquals("dont_show", dataManager.getRateAppTag());
		assertEquals(-1, dataManager.getSurahpos());
		assertFalse(dataManager.isAdsRemoved());
		assertFalse(dataManager.getPurchaseQari("First Qari").isPurchased());
		assertTrue(dataManager.getBookMarkList().isEmpty());
		assertEquals("First Qari", dataManager.getQariInfo().getQariName());
		assertEquals(4, dataManager.getUserLangInfo().getId());

		AppSetting setting = dataManager.getSetting();
		// Each font size must be even and lie between 16 and 36 inclusive.
		for (int size : new int[] { setting.getTranslationFont(), setting.getTransliterationFont(), setting.getArabicFont() }) {
			assertTrue(size >= 16 && size <= 36 && size % 2 == 0);
		}
		assertEquals("#000000", setting.getTranslationFontColor());
		assertEquals("Black", setting.getTranslationFontColorName());
		assertEquals("#6f6f6f", setting.getTransliterationFontColor());
		assertEquals("dark blue", setting.getArabicFontColorName());
		assertFalse(setting.isTransAudio());
		assertFalse(setting.isArabicReverse());
	}

	@Test
	public void clearingPrefsDropsOnlyCachedSurahsAndAyahs() {
		Surah surah = new Surah();
		surah.setSurahID(112);
		surah.setSurahNameEng("112 Al-Ikhlas");
		Ayath ayah = new Ayath();
		ayah.setAyath_No(2);
		Bookmark bookmark = new Bookmark();
		bookmark.setSurah(surah);
		bookmark.setAyah(ayah);
		bookmark.setSurah_id(112);
		bookmark.setAyath_id(2);
		// A setting is changed by reading it, editing the object and storing it back.
		AppSetting setting = dataManager.getSetting();
		setting.setArabicFont(30);
		dataManager.storeSetting(setting);
		dataManager.storeBookMarkList(new ArrayList<Bookmark>(Arrays.asList(bookmark)));
		dataManager.setSurah(surah);
		dataManager.SetAyathList("112 Al-Ikhlas", new ArrayList<Ayath>(Arrays.asList(ayah)));
		dataManager.setisFirstTime("third_time");

		dataManager.ClearPrefs();

		// The surah and the ayah list cached under its name are gone after ClearPrefs.
		assertNull(dataManager.getSurah().getSurahNameEng());
		assertTrue(dataManager.getAyathList("112 Al-Ikhlas").isEmpty());
		// The font size of 30, the third_time tag and the bookmark with its nested surah all
		// survive.
		assertEquals(30, dataManager.getSetting().getArabicFont());
		assertEquals("third_time", dataManager.getisFirstTime());
		Bookmark kept = dataManager.getBookMarkList().get(0);
		assertEquals("112 Al-Ikhlas", kept.getSurah().getSurahNameEng());
		assertTrue(dataManager.isInBookMark(bookmark));
	}
}
