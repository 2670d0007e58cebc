/*
 * Plays audio files one after another, holding a single MediaPlayer at a time and moving on from
 * its completion callback. PlayAudio releases the previous player, then prepares and starts the
 * file named by storagePath plus the chosen list's entry. onCompletion then does one of three
 * things: it plays the translation for the same position, it moves to the next index after telling
 * audioCompleteListener, or it tells listCompleteListener that the list is done. position,
 * playingTrans and playingState are shared by both methods. Since playingState starts at 0,
 * nothing advances until setPlayingState is given a non-zero value.
 */
package com.Garbemex.PlayerUtils;

import android.content.Context;
import android.media.MediaPlayer;

import com.Garbemex.AppManager.DataManager;
import com.Garbemex.zipDownloadingUtils.ZipDownloader;

/**
 * Plays a surah's audio files one after another, from the storage root that ZipDownloader unzips
 * into. When the translation audio setting is on, translist[i] follows audiolist[i].
 */
public class AudioPlayer implements MediaPlayer.OnCompletionListener {

	/**
	 * Receives the index about to be played and the length of audiolist, before that file starts.
	 */
	public interface OnAudioCompleteListener {
		public void onAudioComplete(int playingpos, int totalAudio);
	}

	/**
	 * Fires when the last index has ended and no file follows.
	 */
	public interface OnAudiolistComplete {
		public void onListcomplete();
	}

	/**
	 * Any other playingState value lets onCompletion go on; the field's default of 0 equals this
	 * value.
	 */
	private static final int STOPPED = 0;

	private Context mContext;
	private String[] audiolist;
	private String[] translist;
	/**
	 * List entries are appended to this with no separator added.
	 */
	private String storagePath;
	private MediaPlayer player;
	/**
	 * Index shared by audiolist and translist, so the translation of an ayah reuses the same
	 * index.
	 */
	private int position;
	/**
	 * True while a translist entry plays; onCompletion reads it to tell whether the translation
	 * step has already run.
	 */
	private boolean playingTrans;
	private int playingState;
	private OnAudioCompleteListener audioCompleteListener;
	private OnAudiolistComplete listCompleteListener;

	public AudioPlayer(Context context, String[] audiolist, String[] translist) {
		mContext = context;
		this.audiolist = audiolist;
		this.translist = translist;
		storagePath = new ZipDownloader(context).getStoragePath();
	}

	public void setonAudioCompletelistener(OnAudioCompleteListener listener) {
		audioCompleteListener = listener;
	}

	public void setOnAudiolistCompeleteListener(OnAudiolistComplete listener) {
		listCompleteListener = listener;
	}

	/**
	 * Playback goes on from file to file only while the state is not 0 (stopped).
	 */
	public void setPlayingState(int state) {
		playingState = state;
	}

	public void PlayAudio(int position, boolean isTrans) {
		// Both fields are set before anything can fail, so the catch path's onCompletion sees this
		// file.
		this.position = position;
		playingTrans = isTrans;
		// Frees the previous player so only one is held.
		ReleasePlayer();
		try {
			player = new MediaPlayer();
			player.setDataSource(storagePath + (isTrans ? translist : audiolist)[position]);
			player.setOnCompletionListener(this);
			// Synchronous prepare: a missing or unreadable file throws here and goes to the catch
			// below.
			player.prepare();
			player.start();
		} catch (Exception e) {
			// A file that cannot be played is passed over like one that has ended.
			onCompletion(player);
		}
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		if (playingState == STOPPED) {
			return;
		}
		// The setting is read again on every completion, so a change takes effect in the middle of
		// a list. Example: with it on, index 2 ends, then translation 2 plays, and when that ends
		// playingTrans is true, so index 3 follows.
		if (!playingTrans && new DataManager(mContext).getSetting().isTransAudio()) {
			PlayAudio(position, true);
			return;
		}
		// With 5 files and position 4, next is 5, which is not below 5, so the list-complete
		// branch runs.
		int next = position + 1;
		if (next < audiolist.length) {
			if (audioCompleteListener != null) {
				audioCompleteListener.onAudioComplete(next, audiolist.length);
			}
			PlayAudio(next, false);
		} else if (listCompleteListener != null) {
			listCompleteListener.onListcomplete();
		}
	}

	public void pauseAudio() {
		if (player != null && player.isPlaying()) {
			player.pause();
		}
	}

	/**
	 * Resumes where pauseAudio left off.
	 */
	public void playPauseAudio() {
		if (player != null) {
			player.start();
		}
	}

	public void StopPlayer() {
		// Clearing the state first means a later completion will not start the next file. The
		// player is stopped but not released.
		playingState = STOPPED;
		if (player != null) {
			player.stop();
		}
	}

	public void ReleasePlayer() {
		if (player != null) {
			player.release();
			// Nulling the field makes the getters return 0 and makes repeated calls do nothing.
			player = null;
		}
	}

	public int getPlayerDuration() {
		// Duration in milliseconds, or 0 when no player is held.
		return player == null ? 0 : player.getDuration();
	}

	public int getPlayerCurrntPosition() {
		return player == null ? 0 : player.getCurrentPosition();
	}

	public void playerSeekto(int msec) {
		if (player != null) {
			player.seekTo(msec);
		}
	}
}
