/*
 * Plays surah 112 in the ayah list fragment, using ShadowMediaPlayer, which reports every file as
 * 1000 ms long. Time advances only when play moves the main looper's clock forward. The private
 * player is read by reflection to check which file is playing and its state. The tests follow the
 * play button, row taps, the seekbar and a pause and resume of the activity.
 */
package com.Garbemex.Fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;

import com.Garbemex.AlQuranMultiLangs.AyathListActivity;
import com.Garbemex.AlQuranMultiLangs.R;
import com.Garbemex.TestSupport;
import com.Garbemex.zipDownloadingUtils.ZipDownloader;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class AyahListPlayerTest {
	private ActivityController<AyathListActivity> screen;
	private String audioDir;
	private AyahListFragment fragment;
	private ListView rows;
	private View playButton;

	@Before
	public void openDownloadedSurah() throws Exception {
		// Each test starts with surah 112 downloaded and its ayah list open.
		screen = TestSupport.downloadAndOpen(TestSupport.openSurahList(), 1);
		AyathListActivity activity = screen.get();
		audioDir = new ZipDownloader(activity).getStoragePath() + "112/SaadAlGhamdi/";
		for (int i = 0; i < 5; i++) {
			// Each of the five files gets a duration of 1000 ms and no preparation delay, so
			// preparing them succeeds.
			ShadowMediaPlayer.addMediaInfo(file(i), new MediaInfo(1000, 0));
		}
		fragment = (AyahListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.ayahList_frag_fram);
		rows = (ListView) fragment.getView().findViewById(R.id.ayahlistview);
		playButton = fragment.getView().findViewById(R.id.player_play_btn);
	}

	/**
	 * Reads the fragment's audioplayer field and then that object's player field, so both field
	 * names must match.
	 */
	private MediaPlayer player() throws Exception {
		Object audioplayer = field(fragment, "audioplayer");
		return (MediaPlayer) field(audioplayer, "player");
	}

	private static Object field(Object owner, String name) throws Exception {
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}

	private DataSource playing() throws Exception {
		return shadowOf(player()).getDataSource();
	}

	private DataSource file(int ayah) {
		// Ayah 3 gives 112003.mp3; the prefix only fits single-digit indices.
		return DataSource.toDataSource(audioDir + "11200" + ayah + ".mp3");
	}

	private int highlightedRow() {
		for (int i = 0; i < rows.getAdapter().getCount(); i++) {
			View row = rows.getAdapter().getView(i, null, rows);
			// A highlighted row is one whose background colour is not 0; -1 means no row is
			// highlighted.
			if (((ColorDrawable) row.getBackground()).getColor() != 0) {
				return i;
			}
		}
		return -1;
	}

	private int iconResource() {
		ImageView icon = (ImageView) fragment.getView().findViewById(R.id.player_play_btn_icon);
		return shadowOf(icon.getBackground()).getCreatedFromResId();
	}

	private static void play(long millis) {
		// Advancing the main looper's clock moves shadow playback forward and fires completions.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	@Test
	public void playsTheSurahAyahByAyah() throws Exception {
		assertEquals(5, rows.getAdapter().getCount());
		playButton.performClick();
		assertEquals(file(0), playing());
		assertTrue(player().isPlaying());
		assertEquals(R.drawable.pause_btn, iconResource());

		// After 1050 ms the first 1000 ms file has ended, so file 1 plays and row 1 is
		// highlighted.
		play(1050);
		assertEquals(file(1), playing());
		assertEquals(1, highlightedRow());

		playButton.performClick();
		assertFalse(player().isPlaying());
		assertEquals(R.drawable.play_btn, iconResource());
		playButton.performClick();
		assertTrue(player().isPlaying());

		// About 950 ms of file 1 plus three files of 1000 ms remain, 3950 ms in all, so 4500 ms
		// ends the list: the icon goes back to play and the player is stopped.
		play(4500);
		assertEquals(R.drawable.play_btn, iconResource());
		assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(player()).getState());
		playButton.performClick();
		// After the list has ended, play starts again from file 0.
		assertEquals(file(0), playing());
	}

	@Test
	public void tappingARowPlaysItAndTheSeekbarSeeksWithinTheAyah() throws Exception {
		rows.performItemClick(rows.getAdapter().getView(3, null, rows), 3, 3);
		assertEquals(file(3), playing());
		assertEquals(3, highlightedRow());

		SeekBar seekbar = (SeekBar) fragment.getView().findViewById(R.id.player_seekbar);
		// Progress 50 on a 1000 ms ayah seeks to 500 ms once the looper runs.
		seekbar.setProgress(50);
		shadowOf(seekbar).getOnSeekBarChangeListener().onStopTrackingTouch(seekbar);
		play(0);
		assertEquals(500, player().getCurrentPosition());
	}

	@Test
	public void theSeekbarMovesOnAfterThePlayingScreenIsPausedAndResumed() throws Exception {
		playButton.performClick();
		// After pausing and resuming the activity, 300 ms of play must still move the seekbar
		// above 0.
		screen.pause().resume();
		play(300);
		SeekBar seekbar = (SeekBar) fragment.getView().findViewById(R.id.player_seekbar);
		assertTrue(seekbar.getProgress() > 0);
	}
}
