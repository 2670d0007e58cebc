/*
 * Hosts a verse list screen. onCreate passes the launching intent's extras to a new
 * AyahListFragment placed in a frame, registers itself with the top bar fragment, and loads the
 * bookmark list from a DataManager. Long-pressing a verse builds a Bookmark from the surah and
 * verse, then appends and stores it unless DataManager already reports it as bookmarked. A
 * drop-down menu frame is toggled by the menu key and the more button, and hidden on pause.
 */
package com.Garbemex.AlQuranMultiLangs;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.Garbemex.AppDialogs.BookMarkDialog;
import com.Garbemex.AppManager.DataManager;
import com.Garbemex.AppObjects.Ayath;
import com.Garbemex.AppObjects.Bookmark;
import com.Garbemex.AppObjects.Surah;
import com.Garbemex.Fragments.AyahListFragment;
import com.Garbemex.Fragments.DropDownFragment;
import com.Garbemex.Fragments.TopBarFragment;

import java.util.ArrayList;

public class AyathListActivity extends FragmentActivity implements
		TopBarFragment.OnTopBarButtonClickListener,
		AyahListFragment.OnAyathListItemClicklistener,
		AyahListFragment.OnAyathListLongClicklistener,
		DropDownFragment.OnDropdownButtonclicklistener {
	/**
	 * Loaded once in onCreate and appended in place on each long press; the whole list is written
	 * back through storeBookMarkList after every add.
	 */
	private ArrayList<Bookmark> bookMarkList;
	private DataManager dataManager;
	private FrameLayout menuContainer;
	/**
	 * Created in onCreate; onKeyDown calls RestPlayer on it for every key other than menu and
	 * back.
	 */
	AyahListFragment ayahfrag;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.screen_ayathlist);
		dataManager = new DataManager(this);
		bookMarkList = dataManager.getBookMarkList();
		Bundle ayah_arg = getIntent().getExtras();
		// The top bar is a fragment declared in the layout and found by id; the null check skips
		// wiring its listener when the layout lacks it.
		TopBarFragment topbar = (TopBarFragment) getSupportFragmentManager()
				.findFragmentById(R.id.topbar_frag);
		if (topbar != null) {
			topbar.setOnTopbarButtonClicklistener(this);
		}

		ayahfrag = new AyahListFragment();
		ayahfrag.setArguments(ayah_arg);
		// replace swaps in a fresh fragment each time onCreate runs.
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.ayahList_frag_fram, ayahfrag).commit();
		menuContainer = (FrameLayout) findViewById(R.id.dropDown_frag_fram);
	}

	@Override
	protected void onPause() {
		super.onPause();
		dataManager.HideMenu(menuContainer);

	}

	@Override
	public void onAyathlistclick(Ayath ayah, int position, String[] audiolist) {

	}

	@Override
	public void onBookmarkclick() {
		// Reads the list from DataManager instead of the cached field, and opens the dialog only
		// when it holds at least one bookmark.
		if (!dataManager.getBookMarkList().isEmpty()) {
			BookMarkDialog bookmarkDialog = new BookMarkDialog(this);
			bookmarkDialog.show();

		} else {
			Toast.makeText(this, "Bookmark list is empty.", Toast.LENGTH_LONG)
					.show();
		}

	}

	@Override
	public void onSettingClick() {
		Intent setting = new Intent(this, SettingActivity.class);
		// With CLEAR_TOP, an existing SettingActivity in the task is brought forward and the
		// activities above it are cleared.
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

	@Override
	public void onAyathlongclicklistener(Surah surah, Ayath ayath) {
		Bookmark bookmark = new Bookmark();
		bookmark.setSurahNameEng(surah.getSurahNameEng());
		bookmark.setSurah_id(surah.getSurahID());
		bookmark.setAyath_id(ayath.getAyath_No());
		bookmark.setSurahNameArabic(surah.getSurahNameArabic());
		bookmark.setAyah(ayath);
		bookmark.setSurah(surah);

		// DataManager decides whether this is a duplicate; when it reports a match, nothing is
		// added or stored.
		if (dataManager.isInBookMark(bookmark)) {
			Toast.makeText(this, "This verse is already bookmarked.",
					Toast.LENGTH_LONG).show();
		} else {
			// Both branches append at the end: on a list of size 3, add(3, bookmark) inserts at
			// index 3, the same as add(bookmark).
			if (bookMarkList.isEmpty()) {
				bookMarkList.add(bookmark);
			} else {

				bookMarkList.add(bookMarkList.size(), bookmark);

			}

			dataManager.storeBookMarkList(bookMarkList);
			Toast.makeText(this, "Verse is added to bookmark.",
					Toast.LENGTH_LONG).show();
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean val;

		// The key is read from the event, not the keyCode parameter. Menu and back are consumed by
		// returning true; any other key resets the fragment's player and then returns the
		// framework's long-press result.
		if (event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
			dataManager.showHideMenu(menuContainer);
			val = true;
		} else if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			super.onBackPressed();
			val = true;
		} else {
			ayahfrag.RestPlayer();
			val = super.onKeyLongPress(keyCode, event);
		}

		return val;

	}

	@Override
	public void onMoreclick() {
		// Same toggle that the menu key uses.
		dataManager.showHideMenu(menuContainer);

	}
}
