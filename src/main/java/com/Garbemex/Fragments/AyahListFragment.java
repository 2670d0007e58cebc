/*
 * Shows the ayahs of the surah held by DataManager in a list, with a small audio panel that plays
 * the downloaded recitation in order. onCreate loads the surah, the qari and the translation
 * language, builds two path arrays per ayah (recitation and translation audio) and hands them to
 * AudioPlayer. onStart then binds the list and the player controls. PLAYER_STATUS and the static
 * playPosition drive the play button, the list highlight and the seek bar, and both are restored
 * from the saved Bundle. Progress polling runs on mHandler every 100 ms while playing, and the
 * hosting activity must implement both listener interfaces.
 */
package com.Garbemex.Fragments;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.Garbemex.AlQuranMultiLangs.R;
import com.Garbemex.AppManager.DataManager;
import com.Garbemex.AppManager.MTextFont;
import com.Garbemex.AppObjects.Ayath;
import com.Garbemex.AppObjects.QariInfo;
import com.Garbemex.AppObjects.Surah;
import com.Garbemex.AppObjects.UserTrans_Lang_Info;
import com.Garbemex.ConnectionUtils.UrlSetting;
import com.Garbemex.DataBases.SqliteHelper;
import com.Garbemex.ListAdapters.AyahListAdapter;
import com.Garbemex.PlayerUtils.AudioPlayer;
import com.Garbemex.PlayerUtils.Utilities;
import com.Garbemex.zipDownloadingUtils.ZipDownloader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class AyahListFragment extends Fragment implements OnItemClickListener, OnItemLongClickListener {

	// Audio States
	private static final int PAUSE_STATE = 0;
	private static final int PLAYING_STATE = 1;
	private static final int STOP_STATE = 3;

	/**
	 * The host activity (cast in onAttach) gets the tapped ayah, its index and the full recitation
	 * path array, before playback is started.
	 */
	public static interface OnAyathListItemClicklistener {
		public void onAyathlistclick(Ayath ayah, int position, String[] audiolist);
	}

	/**
	 * The host gets the current surah and the long-pressed ayah.
	 */
	public static interface OnAyathListLongClicklistener {
		public void onAyathlongclicklistener(Surah surah, Ayath ayah);
	}

	private OnAyathListLongClicklistener longclicklistener;
	private OnAyathListItemClicklistener listclicklistener;
	private Surah surah;
	private Typeface tf;
	private AyahListAdapter listadapter;
	/**
	 * This is static, so the last position outlives this fragment instance. Taps, the bookmark
	 * argument, saved state and each finished track set it; it is reset to 0 when the list ends or
	 * play starts from STOP_STATE.
	 */
	private static int playPosition = 0;
	private ArrayList<Ayath> ayahlist;
	/**
	 * Index i in audiolist and translist matches index i in ayahlist, and AudioPlayer plays by
	 * that index.
	 */
	private String[] audiolist;
	private String[] translist;
	private String ayah_title;
	private int PLAYER_STATUS;
	private UserTrans_Lang_Info userTransLang_info;
	private SqliteHelper db;
	private DataManager dataManager;
	private int surah_no;
	private String arabiczipurl;
	private QariInfo qariinfo;
	private ZipDownloader audioDownloader;
	// player instances
	private Handler mHandler;
	private AudioPlayer audioplayer;
	private Utilities playerutils;

	private View player_play_btn;
	private SeekBar player_seekbar;
	private ImageView player_play_btn_icon;

	private TextView ayalist_title;
	private ListView ayalistView;

	private AdView adview;
	private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	private InterstitialAd interstitialAd;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		dataManager = new DataManager(getActivity());
		db = new SqliteHelper(getActivity());
		audioDownloader = new ZipDownloader(getActivity());
		mHandler = new Handler();
		playerutils = new Utilities();
		qariinfo = dataManager.getQariInfo();
		surah = dataManager.getSurah();
		userTransLang_info = dataManager.getUserLangInfo();

		ayah_title = surah.getSurahNameArabic();
		surah_no = surah.getSurahID();
		// ayahlist must be loaded before getAudioList and getTranAudioList run, because they size
		// their arrays from it.
		ayahlist = db.getAyahInfo(surah_no, userTransLang_info.getId());
		audiolist = getAudioList();
		translist = getTranAudioList();
		audioplayer = new AudioPlayer(getActivity(), audiolist, translist);

		// A restored state replaces the STOP_STATE default. The bookmark argument below is applied
		// later, so it overrides a restored position.
		if (savedInstanceState != null) {
			PLAYER_STATUS = savedInstanceState.getInt("playerstate");
			playPosition = savedInstanceState.getInt("playingpos");
		} else {
			PLAYER_STATUS = STOP_STATE;
		}

		tf = Typeface.createFromAsset(getActivity().getAssets(), "me_quran_volt_newmet.ttf");
		// This is the download URL that isAduioPresent checks against: the base URL from
		// UrlSetting, then the qari link and the surah's audio data link, joined by a slash.
		arabiczipurl = UrlSetting.getUrl(getActivity(), 3) + qariinfo.getQariLink() + "/"
				+ surah.getAudiodatalink();

		interstitialAd = new InterstitialAd(getActivity());
		interstitialAd.setAdUnitId(AD_UNIT_ID);

		Bundle args = getArguments();

		if (args != null) {

			// The bookmark arrives as a string; "5" becomes list index 5, which onStart then
			// highlights and scrolls to.
			String bookmarkpos_in_string = args.getString("ayah_no");
			int bookmarkpos = Integer.parseInt(bookmarkpos_in_string);
			playPosition = bookmarkpos;

		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.frag_ayahlist, container, false);
		AccessView(view);
		return view;
	}

	private void AccessView(View view) {
		ayalistView = (ListView) view.findViewById(R.id.ayahlistview);
		ayalist_title = (TextView) view.findViewById(R.id.ayahlist_title_text);
		adview = (AdView) view.findViewById(R.id.adview);

		/* player panel View */
		player_play_btn = view.findViewById(R.id.player_play_btn);
		player_play_btn_icon = (ImageView) view.findViewById(R.id.player_play_btn_icon);
		player_seekbar = (SeekBar) view.findViewById(R.id.player_seekbar);

		AdRequest adRequest = new AdRequest.Builder().build();
		adview.loadAd(adRequest);
	}

	@Override
	public void onStart() {
		super.onStart();
		// ManageAyahList creates listadapter, so it must run before setPlayingPos below. The
		// restored or bookmarked position is highlighted even when nothing is playing.
		ManageAyahList();
		ManagPlayerControll();
		listadapter.setPlayingPos(playPosition);
		listadapter.notifyDataSetChanged();
		ayalistView.setSelection(playPosition);
		ayalistView.requestFocus();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// These keys are read back in onCreate.
		outState.putInt("playingpos", playPosition);
		outState.putInt("playerstate", PLAYER_STATUS);
	}

	private void ManageAyahList() {
		ayalist_title.setTypeface(tf);
		ayalist_title.setText(ayah_title);
		// There is one typeface per ayah, in list order, so the adapter can pair each typeface
		// with its ayah by index.
		ArrayList<Typeface> tflist = getTypeFaces(surah_no);
		listadapter = new AyahListAdapter(getActivity(), tflist, ayahlist);

		ayalistView.setAdapter(listadapter);

		ayalistView.setOnItemClickListener(this);
		ayalistView.setOnItemLongClickListener(this);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// If the host does not implement both interfaces, these casts throw ClassCastException.
		listclicklistener = (OnAyathListItemClicklistener) activity;
		longclicklistener = (OnAyathListLongClicklistener) activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The host is told first. A tap without downloaded audio still notifies the host, but then
		// only shows a toast.
		listclicklistener.onAyathlistclick(ayahlist.get(position), position, audiolist);
		playPosition = position;

		if(isAduioPresent()){
			audioplayer.setPlayingState(1);
			playAudio(position);
		} else {
			Toast.makeText(getActivity(),"The Audio of this Surah for your selected Qari is not available please download it first!!",Toast.LENGTH_LONG).show();
		}
		

	}

	@Override
	public void onPause() {
		super.onPause();
		// Only the progress polling stops on pause, and onResume restarts it while playing.
		// Playback is released in onDestroy.
		RestPlayer();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Polling restarts only while playing, so a paused player keeps its last seek bar value.
		// The selection is restored for both paused and playing states.
		if (PLAYER_STATUS == PLAYING_STATE) {
			UpdatePlayerProgress();
		}
		if (PLAYER_STATUS != STOP_STATE) {
			ayalistView.setSelection(playPosition);
			ayalistView.requestFocus();
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		audioplayer.ReleasePlayer();
	}

	private String[] getAudioList() {
		// Spaces are stripped from the qari name, so "Abc Def" in surah 2 gives paths like
		// 2/AbcDef/ followed by the ayah's audio file name.
		String qariname = qariinfo.getQariName().replaceAll(" ", "");
		String[] templist = new String[ayahlist.size()];
		int i = 0;
		for (Ayath ayah : ayahlist) {
			templist[i] = surah_no + "/" + qariname + "/" + ayah.getAyath_arabicAudio();
			i++;
		}
		return templist;
	}

	private String[] getTranAudioList() {
		String[] templist = new String[ayahlist.size()];
		int i = 0;
		for (Ayath ayah : ayahlist) {
			// Translation paths reuse each ayah's recitation file name under TransData and the
			// surah number.
			templist[i] = "TransData" + "/" + surah_no + "/" + ayah.getAyath_arabicAudio();
			i++;
		}
		return templist;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		// Returning true consumes the long press, so no item click follows it.
		longclicklistener.onAyathlongclicklistener(surah, ayahlist.get(position));
		return true;

	}

	/**
	 * This task reposts itself every 100 ms through mHandler until removeCallbacks is called. Each
	 * run turns the player position into a percentage for the seek bar, whose max playAudio sets
	 * to 100.
	 */
	private Runnable progressTask = new Runnable() {

		public void run() {

			int Totalduration = audioplayer.getPlayerDuration();
			int currentposition = audioplayer.getPlayerCurrntPosition();

			// calculating the progress in percentage
			int progress = playerutils.getProgressPercentage(currentposition, Totalduration);
			player_seekbar.setProgress(progress);
			// Running this thread after 100 milliseconds
			mHandler.postDelayed(this, 100);
		}
	};

	private void ManagPlayerControll() {
		player_play_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				if(isAduioPresent()){
				// PLAYER_STATUS holds the current state, so PAUSE_STATE resumes playback and
				// PLAYING_STATE pauses it.
				switch (PLAYER_STATUS) {

				case PAUSE_STATE:

					// Pause Case
					playPauseAudio();
					// On resume, an interstitial is loaded in the background so it can be shown at
					// the next pause.
					if (!dataManager.isAdsRemoved()) {
						AdRequest adRequest2 = new AdRequest.Builder().build();
						interstitialAd.loadAd(adRequest2);
					}

					break;
				case PLAYING_STATE:

					// Play case
					if (!dataManager.isAdsRemoved()) {
						if (interstitialAd.isLoaded()) {
							interstitialAd.show();
						}
					}
					pauseAudio();
					break;
				case STOP_STATE:

					// intial case
					audioplayer.setPlayingState(1);
					// Starting from STOP_STATE always begins at the first ayah, regardless of any
					// bookmarked or restored position.
					playPosition = 0;
					playAudio(playPosition);
					break;
				default:
					break;
				}
				}else{
					Toast.makeText(getActivity(),"The Audio of this Surah for your selected Qari is not available please download it first!!",Toast.LENGTH_LONG).show();
				}
			}
		});

		

		player_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				// Polling stays stopped during the drag so progressTask does not move the thumb
				// under the user's finger.
				mHandler.removeCallbacks(progressTask);
				int totalduration = audioplayer.getPlayerDuration();
				// This converts the 0-100 thumb value back to player time. For example, progress
				// 40 with a duration of 60000 seeks to 24000. Multiplying before dividing matters,
				// because 40/100 alone would be 0 in integer math.
				int currentduration = seekBar.getProgress() * totalduration / 100;
				audioplayer.playerSeekto(currentduration);
				UpdatePlayerProgress();
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				mHandler.removeCallbacks(progressTask);
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

			}
		});

	}

	private void playAudio(int position) {

		keepScreenOn(true);
		PLAYER_STATUS = PLAYING_STATE;
		// The highlight and scroll move to the new position before AudioPlayer starts it.
		listadapter.setPlayingPos(position);
		listadapter.notifyDataSetChanged();
		ayalistView.setSelection(position);
		ayalistView.requestFocus();
		audioplayer.PlayAudio(position, false);
		player_play_btn_icon.setBackgroundResource(R.drawable.pause_btn);
		player_seekbar.setProgress(0);
		player_seekbar.setMax(100);
		UpdatePlayerProgress();
		// Listening to complete state of Audio
		audioplayer.setonAudioCompletelistener(new AudioPlayer.OnAudioCompleteListener() {

			@Override
			public void onAudioComplete(int playingpos, int totalAudio) {
				playPosition = playingpos;
				listadapter.setPlayingPos(playingpos);
				listadapter.notifyDataSetChanged();
				ayalistView.setSelection(playingpos);
				ayalistView.requestFocus();
			}
		});

		audioplayer.setOnAudiolistCompeleteListener(new AudioPlayer.OnAudiolistComplete() {
			@Override
			public void onListcomplete() {
				// When the whole list ends, the state returns to STOP_STATE at position 0 and the
				// screen may sleep again.
				keepScreenOn(false);
				PLAYER_STATUS = STOP_STATE;
				playPosition = 0;
				audioplayer.StopPlayer();
				player_play_btn_icon.setBackgroundResource(R.drawable.play_btn);
				player_seekbar.setProgress(0);
				// It Avoids the calling of some functions after audio is
				// completed
				mHandler.removeCallbacks(progressTask);
			}
		});

	}

	/**
	 * This is the counterpart of playPauseAudio. It clears the keep-screen-on flag and stops
	 * polling, so the seek bar stays where it was.
	 */
	private void pauseAudio() {
		keepScreenOn(false);
		PLAYER_STATUS = PAUSE_STATE;
		audioplayer.pauseAudio();
		player_play_btn_icon.setBackgroundResource(R.drawable.play_btn);
		mHandler.removeCallbacks(progressTask);

	}

	/**
	 * This resumes through AudioPlayer.playPauseAudio instead of playAudio, so the highlight and
	 * the seek bar are not reset to the start.
	 */
	private void playPauseAudio() {
		keepScreenOn(true);
		PLAYER_STATUS = PLAYING_STATE;
		audioplayer.playPauseAudio();
		player_play_btn_icon.setBackgroundResource(R.drawable.pause_btn);
		UpdatePlayerProgress();
	}

	private void UpdatePlayerProgress() {
		// This starts the polling loop; the first update comes after 100 ms, not immediately.
		mHandler.postDelayed(progressTask, 100);
	}

	private boolean isAduioPresent() {
		// Every surah but 9 expects one audio file more than its ayah count
		int ayathno;
		if (surah.getSurahID() == 9) {
			ayathno = surah.getSurahAyath();
		} else {
			ayathno = surah.getSurahAyath() + 1;
		}
		// The download check uses the raw qari name, spaces included (unlike getAudioList), and
		// the expected file count. For example, a surah of 7 ayahs expects 8 files.
		return audioDownloader.isSurahAudioPresent(arabiczipurl, surah.getSurahID(), qariinfo.getQariName(), ayathno);
	}

	private void keepScreenOn(boolean isOn) {
		if (isOn) {
			// The flag is set when playback starts or resumes and cleared on pause and at list
			// end.
			getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		} else {
			getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
	}

	private ArrayList<Typeface> getTypeFaces(int surah_no) {
		ArrayList<Typeface> tflist = new ArrayList<Typeface>();
		// For each ayah, MTextFont.get is given the surah's font base path plus that ayah's font
		// file name.
		String tfbasepath = dataManager.getFontFilePath(surah_no);
		for (Ayath ayah : ayahlist) {
			tflist.add(MTextFont.get(tfbasepath + ayah.getAyath_fontfile()));
		}

		return tflist;

	}

	/**
	 * This only removes pending progress updates; the AudioPlayer and its playback are left
	 * untouched.
	 */
	public void RestPlayer() {
		mHandler.removeCallbacks(progressTask);

	}
}
