/*
 * Shows and edits the reading settings: the reciter, the translation language, the font size and
 * color for translation, transliteration and Arabic text, and an Arabic reverse toggle. onCreate
 * loads one AppSetting from DataManager. onCreateView finds the views, wires the buttons, fills
 * the labels and only then attaches the checkbox listener. Each button opens a dialog whose pick
 * updates both its label and the working settings. Font, color and reverse edits stay in the
 * in-memory AppSetting until onPause passes it to DataManager.storeSetting, while reciter and
 * language picks are stored at once through their own DataManager calls.
 */
package com.Garbemex.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.Garbemex.AlQuranMultiLangs.R;
import com.Garbemex.AppDialogs.ColorDialog;
import com.Garbemex.AppDialogs.FontSizeDialog;
import com.Garbemex.AppDialogs.QariSelectionDialog;
import com.Garbemex.AppDialogs.TranslationLanguageSelectionDialog;
import com.Garbemex.AppManager.DataManager;
import com.Garbemex.AppObjects.AppSetting;
import com.Garbemex.AppObjects.FontColor;
import com.Garbemex.AppObjects.FontSize;
import com.Garbemex.AppObjects.QariInfo;
import com.Garbemex.AppObjects.UserTrans_Lang_Info;
import com.Garbemex.DataBases.SqliteHelper;

import java.util.ArrayList;

/**
 * The fragment is its own click listener, so one onClick serves all eight buttons by checking
 * which view was clicked.
 */
public class SettingFragment extends Fragment implements View.OnClickListener {

	/**
	 * Supplies the setting, reciter and language info, and receives every write made from this
	 * screen.
	 */
	private DataManager dataManager;

	/**
	 * Working copy that the dialogs and the checkbox edit; it is written back only through
	 * StoreSetting.
	 */
	private AppSetting appsetting;

	/**
	 * Plain View is enough for these eight buttons because the fragment only sets click listeners
	 * on them.
	 */
	private View select_qari_btn, select_userTranslang_btn, trans_fontSize_btn, trans_fontcolor_btn,
			transliteration_fontSize_btn, transliteration_fontColor_btn, arabic_fontSize_btn, arabic_fontColor_btn;

	/**
	 * Labels paired one to one with the buttons above; each shows the current value of its
	 * setting.
	 */
	private TextView selected_qariText, selected_usertransLang_text, trans_fontsizeText, trans_fontcolorText,
			transliteration_fontsizeText, transliteration_fontcolorText, arabic_fontSizeText, arabic_fontColorText;

	private CheckBox trans_audio_checkbox, Arabic_reverse_checkbox;

	SqliteHelper db;

	private ArrayList<UserTrans_Lang_Info> usertrans_lang_list;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		dataManager = new DataManager(getActivity());

		// Read once per fragment instance, so if the view is rebuilt later the labels show this
		// edited copy rather than a fresh read.
		appsetting = dataManager.getSetting();

		db = new SqliteHelper(getActivity());
		usertrans_lang_list = db.getUserTrans_Lang();

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.frag_setting, container, false);
		// Views must be found before listeners or text are set on them, or those calls would hit
		// null fields.
		AcessViews(view);
		setListenertobuttons();
		setTextToViews();
		// Attaching the listener after setTextToViews means the initial setChecked call does not
		// trigger setArabicReverse.
		manageArabicRevCheckbox();
		return view;
	}

	// initiallize views from fragment xml file
	private void AcessViews(View view) {
		select_qari_btn = view.findViewById(R.id.select_qari_btn);
		selected_qariText = (TextView) view.findViewById(R.id.selected_qariNametext);

		select_userTranslang_btn = view.findViewById(R.id.select_tranlationLanguage_btn);
		selected_usertransLang_text = (TextView) view.findViewById(R.id.selected_tranlationLanguage_text);

		trans_audio_checkbox = (CheckBox) view.findViewById(R.id.trans_checkbox);
		Arabic_reverse_checkbox = (CheckBox) view.findViewById(R.id.arabic_fontrev_check);

		trans_fontSize_btn = view.findViewById(R.id.trans_font_size_button);
		trans_fontcolor_btn = view.findViewById(R.id.trans_font_color_btn);

		transliteration_fontSize_btn = view.findViewById(R.id.transliteration_font_size_btn);
		transliteration_fontColor_btn = view.findViewById(R.id.transliteration_font_color_btn);

		arabic_fontSize_btn = view.findViewById(R.id.arabic_font_size_btn);
		arabic_fontColor_btn = view.findViewById(R.id.arabic_font_color_btn);

		trans_fontsizeText = (TextView) view.findViewById(R.id.trans_fontsizeText);
		trans_fontcolorText = (TextView) view.findViewById(R.id.trans_fontcolorText);

		transliteration_fontsizeText = (TextView) view.findViewById(R.id.transliteration_fontsizeText);
		transliteration_fontcolorText = (TextView) view.findViewById(R.id.transliteration_fontColorText);

		arabic_fontSizeText = (TextView) view.findViewById(R.id.arabic_fontsizeText);
		arabic_fontColorText = (TextView) view.findViewById(R.id.arabic_fontcolorText);
	}

	// set Onclcik Listeners to fragments buttons
	private void setListenertobuttons() {
		select_qari_btn.setOnClickListener(this);
		select_userTranslang_btn.setOnClickListener(this);
		trans_fontSize_btn.setOnClickListener(this);
		trans_fontcolor_btn.setOnClickListener(this);
		transliteration_fontSize_btn.setOnClickListener(this);
		transliteration_fontColor_btn.setOnClickListener(this);
		arabic_fontSize_btn.setOnClickListener(this);
		arabic_fontColor_btn.setOnClickListener(this);
	}

	// set Setting values to the views
	private void setTextToViews() {
		QariInfo qariinfo = dataManager.getQariInfo();
		UserTrans_Lang_Info userTransLang_info = dataManager.getUserLangInfo();
		selected_qariText.setText(qariinfo.getQariName());
		// Only the text before the first hyphen is shown: a name such as "Urdu-Jalandhry" gives
		// "Urdu", and a name with no hyphen is shown whole.
		String[] lang_array = userTransLang_info.getUser_Language_name().split("-");
		String lang_name = lang_array[0];
		selected_usertransLang_text.setText(lang_name);

		// The translation audio flag is set to false here, so the checkbox starts unchecked each
		// time the view is built, and that false is what StoreSetting later saves.
		appsetting.setTransAudio(false);
		trans_audio_checkbox.setChecked(appsetting.isTransAudio());

		Arabic_reverse_checkbox.setChecked(appsetting.isArabicReverse());

		// Integer.toString is needed because setText(int) would treat the number as a string
		// resource id.
		trans_fontsizeText.setText(Integer.toString(appsetting.getTranslationFont()));
		trans_fontcolorText.setText(appsetting.getTranslationFontColorName());

		transliteration_fontsizeText.setText(Integer.toString(appsetting.getTransliterationFont()));
		transliteration_fontcolorText.setText(appsetting.getTransliterationFontColorName());

		arabic_fontSizeText.setText(Integer.toString(appsetting.getArabicFont()));
		arabic_fontColorText.setText(appsetting.getArabicFontColorName());
	}

	// manage checklistner for arabic font reverse checkbox;
	private void manageArabicRevCheckbox() {
		// The toggle only changes the working copy; it is saved with the rest on pause.
		Arabic_reverse_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				appsetting.setArabicReverse(isChecked);
			}
		});
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	private void ManageInappbilling() {
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

	}

	@Override
	public void onPause() {
		super.onPause();
		// Saving on every pause means edits are kept whenever the fragment leaves the foreground,
		// not only when it is destroyed.
		StoreSetting();
	}

	/**
	 * Hands over the whole working AppSetting, so all pending font, color and reverse edits are
	 * stored together.
	 */
	public void StoreSetting() {
		// store the current settings through the DataManager
		dataManager.storeSetting(appsetting);
	}

	@Override
	public void onClick(View v) {
		// Buttons are matched by reference to the fields filled in AcessViews.
		if (v == select_qari_btn) {
			final QariSelectionDialog qariselectiondialog = new QariSelectionDialog(getActivity());
			qariselectiondialog.setOnqarilistclicklistener(new QariSelectionDialog.OnqariListclickListener() {
				@Override
				public void onqarilistclick(QariInfo qariInfo) {
					dataManager.getPurchaseQari(qariInfo.getQariName());

						qariselectiondialog.cancel();
						qariselectiondialog.dismiss();
						// The reciter is stored right away through its own call, apart from
						// appsetting, so it does not wait for onPause.
						dataManager.storeQariInfo(qariInfo);
						selected_qariText.setText(qariInfo.getQariName());
				}
			});
			qariselectiondialog.show();
		} else if (v == select_userTranslang_btn) {
			final TranslationLanguageSelectionDialog usertranslang_dialog = new TranslationLanguageSelectionDialog(
					getActivity());
			usertranslang_dialog.setOnLanguagelistclicklistener(new TranslationLanguageSelectionDialog.OnLanguageListclickListener() {

				@Override
				public void onLanguagelistclick(UserTrans_Lang_Info usertranslang_info) {
					usertranslang_dialog.cancel();
					usertranslang_dialog.dismiss();
					// Stored before the label changes, using the same hyphen split as
					// setTextToViews for the shown name.
					dataManager.storeUserLanguageInfo(usertranslang_info);

					String lang_name = usertranslang_info.getUser_Language_name().split("-")[0];
					selected_usertransLang_text.setText(lang_name);
				}
			});

			usertranslang_dialog.show();

		} else if (v == trans_fontSize_btn) {
			// A new dialog is built on each click, and its listener is set before show so a pick
			// is never missed.
			FontSizeDialog transFontDialog = new FontSizeDialog(getActivity());
			transFontDialog.setOnFontSizelistClickListener(new FontSizeDialog.OnFontSizeListClickListener() {
				@Override
				public void onFontSizeListclick(FontSize fontsize) {
					trans_fontsizeText.setText(Integer.toString(fontsize.getFontsize() ));
					// Only the label and the working copy change here; the size is stored on the
					// next pause.
					appsetting.setTranslationFont(fontsize.getFontsize());
				}
			});
			transFontDialog.show();
		} else if (v == trans_fontcolor_btn) {
			ColorDialog transcolorDialg = new ColorDialog(getActivity());
			transcolorDialg.setOnColorListClickListener(new ColorDialog.OnColorDialogListClickListener() {
				@Override
				public void onColorListClick(FontColor fontcolor) {
					trans_fontcolorText.setText(fontcolor.getColorName());
					// The color code and its name are set together, so the label rebuilt from
					// getTranslationFontColorName matches the stored code.
					appsetting.setTranslationFontColor(fontcolor.getColorCode());
					appsetting.setTranslationFontColorName(fontcolor.getColorName());
				}
			});
			transcolorDialg.show();
		} else if (v == transliteration_fontSize_btn) {
			FontSizeDialog translitFontDialog = new FontSizeDialog(getActivity());
			translitFontDialog.setOnFontSizelistClickListener(new FontSizeDialog.OnFontSizeListClickListener() {
				@Override
				public void onFontSizeListclick(FontSize fontsize) {
					transliteration_fontsizeText.setText(Integer.toString(fontsize.getFontsize() ));
					appsetting.setTransliterationFont(fontsize.getFontsize());
				}
			});
			translitFontDialog.show();
		} else if (v == transliteration_fontColor_btn) {
			ColorDialog translitcolordialog = new ColorDialog(getActivity());
			translitcolordialog.setOnColorListClickListener(new ColorDialog.OnColorDialogListClickListener() {
				@Override
				public void onColorListClick(FontColor fontcolor) {
					transliteration_fontcolorText.setText(fontcolor.getColorName());
					// Same code and name pairing as the translation color, for transliteration
					// text.
					appsetting.setTransliterationFontColor(fontcolor.getColorCode());
					appsetting.setTransliterationFontColorName(fontcolor.getColorName());
				}
			});
			translitcolordialog.show();

		} else if (v == arabic_fontSize_btn) {
			FontSizeDialog arabicFontDialog = new FontSizeDialog(getActivity());
			arabicFontDialog.setOnFontSizelistClickListener(new FontSizeDialog.OnFontSizeListClickListener() {
				@Override
				public void onFontSizeListclick(FontSize fontsize) {
					arabic_fontSizeText.setText(Integer.toString(fontsize.getFontsize() ));
					appsetting.setArabicFont(fontsize.getFontsize());
				}
			});
			arabicFontDialog.show();
		} else if (v == arabic_fontColor_btn) {
			ColorDialog arabicColordialog = new ColorDialog(getActivity());
			arabicColordialog.setOnColorListClickListener(new ColorDialog.OnColorDialogListClickListener() {
				@Override
				public void onColorListClick(FontColor fontcolor) {
					arabic_fontColorText.setText(fontcolor.getColorName());
					// Same code and name pairing, for Arabic text.
					appsetting.setArabicFontColor(fontcolor.getColorCode());
					appsetting.setArabicFontColorName(fontcolor.getColorName());
				}
			});
			arabicColordialog.show();
		}
	}
}
