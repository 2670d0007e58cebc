/*
 * Walks through the bookmark flow on the ayah list of surah 112. Pressing the bookmark button with
 * nothing saved shows a toast. Long-pressing a row adds it only once, and the dialog lists it with
 * its surah name and ayah number. Tapping the entry reopens the list with that ayah highlighted,
 * and deleting it after confirmation empties the list and closes the dialog.
 */
package com.Garbemex.AppDialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.Garbemex.AlQuranMultiLangs.AyathListActivity;
import com.Garbemex.AlQuranMultiLangs.R;
import com.Garbemex.AppManager.DataManager;
import com.Garbemex.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BookMarkDialogTest {

	@Test
	public void bookmarkAnAyahThenReopenAndRemoveIt() throws Exception {
		AyathListActivity ayahs = TestSupport.downloadAndOpen(TestSupport.openSurahList(), 1).get();
		View bookmarkButton = ayahs.findViewById(R.id.topbar_bookmark_btn);
		bookmarkButton.performClick();
		// With no bookmarks, the button shows a toast instead of a dialog.
		assertEquals("Bookmark list is empty.", ShadowToast.getTextOfLatestToast());

		ListView rows = (ListView) ayahs.findViewById(R.id.ayahlistview);
		rows.getOnItemLongClickListener().onItemLongClick(rows, null, 2, 2);
		assertEquals("Verse is added to bookmark.", ShadowToast.getTextOfLatestToast());
		// A second long press on the same row is refused, so DataManager keeps exactly one
		// bookmark.
		rows.getOnItemLongClickListener().onItemLongClick(rows, null, 2, 2);
		assertEquals("This verse is already bookmarked.", ShadowToast.getTextOfLatestToast());
		assertEquals(1, new DataManager(ayahs).getBookMarkList().size());

		bookmarkButton.performClick();
		BookMarkDialog dialog = (BookMarkDialog) ShadowDialog.getLatestDialog();
		ListView bookmarks = (ListView) dialog.findViewById(R.id.bookmarkListview);
		View row = bookmarks.getAdapter().getView(0, null, bookmarks);
		// The surah label ends with "verses " and the ayah number sits in its own view; position 2
		// gives "2".
		assertEquals("Al-Ikhlas, verses ", ((TextView) row.findViewById(R.id.bookmarkSurahName)).getText().toString());
		assertEquals("2", ((TextView) row.findViewById(R.id.bookmarkAyahNo)).getText().toString());

		bookmarks.performItemClick(row, 0, 0);
		TestSupport.waitFor(() -> shadowOf(ayahs).peekNextStartedActivity() != null);
		Intent reopened = shadowOf(ayahs).getNextStartedActivity();
		assertEquals(AyathListActivity.class.getName(), reopened.getComponent().getClassName());
		// The reopened activity receives the ayah number as a string extra named ayah_no.
		assertEquals("2", reopened.getStringExtra("ayah_no"));
		ListView reopenedRows = (ListView) Robolectric.buildActivity(AyathListActivity.class, reopened).setup().get()
				.findViewById(R.id.ayahlistview);
		View highlighted = reopenedRows.getAdapter().getView(2, null, reopenedRows);
		// Building an activity from that intent gives row 2 a background colour other than 0,
		// which marks it as highlighted.
		assertTrue(((ColorDrawable) highlighted.getBackground()).getColor() != 0);

		row.findViewById(R.id.del_bookmark).performClick();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Remove BookMark", shadowOf(confirm).getTitle().toString());
		// Confirming the removal deletes the stored bookmark and dismisses the bookmark dialog.
		confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		TestSupport.waitFor(() -> true);
		assertTrue(new DataManager(ayahs).getBookMarkList().isEmpty());
		assertFalse(dialog.isShowing());
	}
}
