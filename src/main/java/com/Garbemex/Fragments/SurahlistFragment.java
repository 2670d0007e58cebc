package com.Garbemex.Fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.Garbemex.AlQuranMultiLangs.R;
import com.Garbemex.AppManager.DataManager;
import com.Garbemex.AppObjects.Surah;
import com.Garbemex.DataBases.SqliteHelper;
import com.Garbemex.ListAdapters.SurahListAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

/**
 * List of surahs that restores the last chosen row and reports clicks to the host activity, which
 * must implement OnSurahlistClicklistener.
 */
public class SurahlistFragment extends Fragment implements AdapterView.OnItemClickListener {

	private OnSurahlistClicklistener surahlistclicklistener;

	private SqliteHelper db;

	private ArrayList<Surah> surahlist;

	private ListView SurahListView;

	private AdView adview;

	private SurahListAdapter listAdapter;

	/**
	 * -1 means no row was chosen before, so the list stays at the top.
	 */
	private int surahprevPos;

	private DataManager dataManager;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		dataManager = new DataManager(getActivity());

		db = new SqliteHelper(getActivity());

		// surahlist of surah information on each row
		surahlist = db.getSurahInfo();

		// previously selected position from the DataManager
		surahprevPos = dataManager.getSurahpos();

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.frag_surahlist, container, false);

		AccessViews(view);

		return view;
	}

	// initiallize views from xml file.
	private void AccessViews(View view) {

		SurahListView = (ListView) view.findViewById(R.id.surah_listview);
		// The layout must contain an AdView with this id, otherwise loadAd throws a
		// NullPointerException.
		adview = (AdView) view.findViewById(R.id.adview);

		// add advertisement view
		AdRequest adRequest = new AdRequest.Builder().build();
		adview.loadAd(adRequest);

	}

	// set OnlistClickListener to get clicked Surah
	public interface OnSurahlistClicklistener {
		public void onSurahlistclick(Surah surah, int position);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		// The cast throws ClassCastException if the host activity does not implement the
		// interface, so attaching to any other activity fails at once.
		surahlistclicklistener = (OnSurahlistClicklistener) activity;
	}

	@Override
	public void onStart() {
		super.onStart();
		// manage list views.
		ManagListView();
	}

	// inflate surah list using SurahlistAdapter;
	private void ManagListView() {

		// pass arguments to adapter
		listAdapter = new SurahListAdapter(getActivity(), surahlist);
		SurahListView.setAdapter(listAdapter);
		// set previous selected listview position, when view inflated.
		if (surahprevPos != -1) {
			SurahListView.setSelection(surahprevPos);
			SurahListView.requestFocus();
		}

		SurahListView.setOnItemClickListener(this);

	}

	// when Surahlist Item is clicked store its position in
	// DataManager and return clicked surah
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (surahlistclicklistener != null) {
			// The position is saved before notifying the host, so a host that recreates this
			// fragment restores to the new row.
			dataManager.setSurahPos(position);
			surahprevPos = position;
			Surah surah = surahlist.get(position);
			surahlistclicklistener.onSurahlistclick(surah, position);
		}
	}
}
