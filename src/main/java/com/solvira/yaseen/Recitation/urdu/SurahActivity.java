/*
 * Shows the ayahs of a surah in a list while one recitation file plays, highlighting the ayah
 * whose time slice is playing. Parallel lists are loaded line by line from UTF-16 assets and
 * indexed by ayah position; listPointers holds millisecond offsets where entry n+1 ends ayah n.
 * updateAyahTimer posts runblAyahDuration for the slice length, and each run repeats or advances
 * the ayah and posts again, so a chain of Handler posts drives progress. A long press on the
 * current ayah offers a bookmark or a repeat toggle, and the buttons launch other apps or open
 * their store pages.
 */
package com.solvira.yaseen.Recitation.urdu;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.eAlim.utils.ArabicUtilities;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.solvira.yaseen.Recitation.urdu.adapter.SurahListAdapter;
import com.solvira.yaseen.Recitation.urdu.db.BookMark;
import com.solvira.yaseen.Recitation.urdu.db.BookMarkDBHandler;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class SurahActivity extends Activity implements View.OnClickListener,
		AdapterView.OnItemClickListener, CompoundButton.OnCheckedChangeListener, AdapterView.OnItemLongClickListener {

	private ListView lstLesson;
	private SurahListAdapter adapterLesson;
	private Button btnSurah1, btnSurah2, btnSurah3, btnSurah4;
	private CheckBox chkTranslation, chkSound;
	/**
	 * Set by initializeData; isPlaying gates every timer post and playback start, isRepeat decides
	 * whether a finished slice replays.
	 */
	private Boolean isTranslation, isPlaying, isRepeat;
	private List<String> listPointers = new ArrayList<String>();
	private List<String> listAyahIndex = new ArrayList<String>();
	private List<String> listArabic = new ArrayList<String>();
	private List<String> listEnglish = new ArrayList<String>();
	private List<String> listUrdu = new ArrayList<String>();
	private List<String> listMaly = new ArrayList<String>();
	private List<String> listIndo = new ArrayList<String>();
	private List<String> listtranlitration = new ArrayList<String>();
	private MediaPlayer mPlayer;
	/**
	 * itemPoistion is the current ayah index into every list; timeStart and timeEnd are that
	 * ayah's slice bounds in milliseconds; ad_counter counts timer runs.
	 */
	private int itemPoistion, timeStart, timeEnd, ad_counter;
	private Intent LaunchIntent;
	private Boolean isInstalled;
	private Handler hndlrAyahTimer;

	private AdView adViewAdMobBanner;
	private RelativeLayout adViewAdMobBannerLayout;
	private SharedPreferences textPreferences;
	int isEnglish;
	private Boolean isUrdu, isMaly, isIndo;

	/**
	 * Highest index the timer advances to: at 82 it moves to 83, at 83 it calls finish.
	 * updateAyahTimer(83) reads pointer 84, so the pointer file needs at least 85 lines.
	 */
	private static final int LIMIT_POSITION = 83;
	
	private BookMarkDBHandler dbHandler = new BookMarkDBHandler(this);

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		setContentView(R.layout.activity_surah);

		textPreferences = getSharedPreferences("pref_settings", MODE_PRIVATE);

	
		adViewAdMobBanner = new AdView(this);
		adViewAdMobBanner.setAdSize(AdSize.BANNER);
		adViewAdMobBanner.setAdUnitId(getString(R.string.admob_publisher_id));
		adViewAdMobBannerLayout = (RelativeLayout) findViewById(R.id.lay_admob_banner);
		adViewAdMobBannerLayout.addView(adViewAdMobBanner);
		adViewAdMobBanner.loadAd(new AdRequest.Builder().build());
		

		lstLesson = (ListView) findViewById(R.id.lesson_list);
		lstLesson.setOnItemClickListener(this);
		lstLesson.setOnItemLongClickListener(this);

		btnSurah1 = (Button) findViewById(R.id.btn_surah_1);
		btnSurah1.setOnClickListener(this);
		btnSurah2 = (Button) findViewById(R.id.btn_surah_2);
		btnSurah2.setOnClickListener(this);
		btnSurah4 = (Button) findViewById(R.id.btn_surah_4);
		btnSurah4.setOnClickListener(this);

		chkTranslation = (CheckBox) findViewById(R.id.chk_translation);
		chkTranslation.setOnCheckedChangeListener(this);
		chkSound = (CheckBox) findViewById(R.id.chk_sound);
		chkSound.setOnCheckedChangeListener(this);

		// curr_position arrives as a string extra; it must parse as an int and be lower than
		// listPointers.size() - 1.
		itemPoistion = Integer.parseInt(getIntent().getStringExtra(
				"curr_position"));

		mPlayer = new MediaPlayer();
		mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		mPlayer.release();
		// The same Imagelanguage value picks the audio here and the pointer file in
		// initializeData, so timings always match the clip: 0 gives qari_basit_rehman with
		// rehman_pointer.txt, anything else the Urdu pair.
		if (textPreferences.getInt("Imagelanguage", 0) == 0) {
			mPlayer = MediaPlayer.create(this, R.raw.qari_basit_rehman);
		} else {
			mPlayer = MediaPlayer.create(this, R.raw.surahrehmanurdu);
		}
		hndlrAyahTimer = new Handler();

		initStateFromPreferencesSetting();
		// Must run before the next two calls: the lists are empty until loaded, and it sets
		// isPlaying to true, which updateAyahTimer checks.
		initializeData();
		updateAyahTimer(itemPoistion);
		playAudioSlice(Integer.parseInt(listPointers.get(itemPoistion)));

		adapterLesson = new SurahListAdapter(this, R.layout.lesson_list_item,
				isTranslation, listAyahIndex, listArabic, listEnglish,
				listUrdu, listMaly, listIndo, listtranlitration);

		lstLesson.setAdapter(adapterLesson);
		updateAdapter(itemPoistion);

	}

	@Override
	public void onBackPressed() {
		// The interstitial loads asynchronously and shows from onAdLoaded, while the back press
		// proceeds at once.
		admob_interstial();
		super.onBackPressed();
	}

	@Override
	protected void onPause() {
		// Pausing audio and cancelling the pending run stops the ayah chain from advancing while
		// the screen is hidden; onResume rebuilds the adapter and re-arms the timer.
		if (mPlayer.isPlaying()) {
			mPlayer.pause();
		}
		hndlrAyahTimer.removeCallbacks(runblAyahDuration);
		if (adapterLesson != null) {
			adapterLesson = null;
		}
		adViewAdMobBanner.pause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		// Also runs right after onCreate; updateAyahTimer removes any pending run first, so only
		// one post stays queued, and playback restarts from the start of the current ayah.
		updateAyahTimer(itemPoistion);
		playAudioSlice(Integer.parseInt(listPointers.get(itemPoistion)));

		adapterLesson = new SurahListAdapter(this, R.layout.lesson_list_item,
				isTranslation, listAyahIndex, listArabic, listEnglish,
				listUrdu, listMaly, listIndo, listtranlitration);

		lstLesson.setAdapter(adapterLesson);
		updateAdapter(itemPoistion);
		adViewAdMobBanner.resume();

		super.onResume();
	}

	@Override
	protected void onDestroy() {
		if (adapterLesson != null) {
			adapterLesson = null;
		}
		if (mPlayer.isPlaying()) {
			mPlayer.stop();
		}
		mPlayer.release();
		adViewAdMobBanner.destroy();
		System.gc();
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		if (v == btnSurah1) {
			navigateToApp("com.sixkalimas.DuaAzkar.niceRecitation");
		} else if (v == btnSurah2) {
			navigateToApp("com.ayatulkursi.Recitation.urdu");
		} else if (v == btnSurah4) {
			navigateToApp("com.FourQul.DuaAzkar.niceRecitation");
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (buttonView == chkSound) {
			isPlaying = isChecked;
			// Resumes from timeStart, the start of the current ayah, not from the point where it
			// paused.
			if (isChecked) {
				mPlayer.seekTo(timeStart);
				mPlayer.start();
				updateAyahTimer(itemPoistion);
			} else {
				if (mPlayer.isPlaying()) {
					mPlayer.pause();
				}
				hndlrAyahTimer.removeCallbacks(runblAyahDuration);
			}

		} else if (buttonView == chkTranslation) {
			isTranslation = isChecked;
			// isTranslation is a constructor argument of SurahListAdapter, so the adapter is
			// rebuilt rather than refreshed.
			reloadAdapter(itemPoistion);
		}
	}

	/**
	 * Line i of each file belongs to ayah i; a file that fails to open yields an empty list. Also
	 * resets playback to on, translation to off and repeat to off.
	 */
	public void initializeData() {
		if (textPreferences.getInt("Imagelanguage", 0) == 0) {
			listPointers = populateFromFile("rehman_pointer.txt");
		} else {
			listPointers = populateFromFile("rehman_pointer_urdu.txt");
		}

		listAyahIndex = populateFromFile("rehman_ayah_index.txt");
		listArabic = populateFromFile("rehman_arabic.txt");

		listEnglish = populateFromFile("rehman_english.txt");

		listUrdu = populateFromFile("rehman_urdu.txt");

		listMaly = populateFromFile("rehman_maly.txt");

		listIndo = populateFromFile("rehman_indonasion.txt");
		listtranlitration = populateFromFile("arrehmantranslitration.txt");

		isPlaying = true;
		isTranslation = false;
		isRepeat = false;
		ad_counter = 0;
	}

	/**
	 * Always seeks, but starts only when playback is enabled and not already running; it does not
	 * schedule the timer, so callers pair it with updateAyahTimer.
	 */
	public void playAudioSlice(int curr_time) {
		mPlayer.seekTo(curr_time);

		if ((isPlaying) && (!mPlayer.isPlaying())) {
			mPlayer.start();
		}
	}

	// Fires when the current ayah's audio slice ends: repeats it or moves to the next one
	final Runnable runblAyahDuration = new Runnable() {
		public void run() {
			ad_counter++;
			// Repeat replays the same slice and re-arms the timer with the same length, leaving
			// the highlight where it is.
			if (isRepeat) {
				playAudioSlice(timeStart);
				updateAyahTimer(itemPoistion);
			} else {
				if (itemPoistion < LIMIT_POSITION) {
					itemPoistion++;
				} else {
					finish();
				}

				updateAdapter(itemPoistion);
				updateAyahTimer(itemPoistion);
			}

		}
	};

	@Override
	public void onItemClick(AdapterView<?> parent, View arg1, int position,
			long arg3) {
		// Selecting an ayah moves the highlight and the timer; audio jumps to it only when sound
		// is on.
		itemPoistion = position;
		updateAdapter(position);
		updateAyahTimer(position);

		if (isPlaying) {
			playAudioSlice(timeStart);
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
			int position, long arg3) {
		// Only the highlighted ayah opens the menu; returning false reports the long press as not
		// consumed.
		if (itemPoistion == position) {
			showConfirmationDialog();
		}

		return false;
	}

	public void reloadAdapter(int position) {
		lstLesson.invalidateViews();
		adapterLesson = new SurahListAdapter(this, R.layout.lesson_list_item,
				isTranslation, listAyahIndex, listArabic, listEnglish,
				listUrdu, listMaly, listIndo, listtranlitration);
		lstLesson.setAdapter(adapterLesson);
		updateAdapter(position);
	}

	/**
	 * Exceptions are swallowed, for example when adapterLesson is null between onPause and
	 * onResume.
	 */
	public void updateAdapter(int position) {
		try {
			lstLesson.invalidateViews();
			lstLesson.setSelection(position);
			adapterLesson.setSelectedItem(position);
		} catch (Exception e) {
		}
	}

	/**
	 * Example: pointers 0, 4500, 9800 and position 1 give timeStart 4500, timeEnd 9800 and a run
	 * after 5300 ms. Removing the pending run first keeps a single post queued; when sound is off
	 * the bounds still update so chkSound can resume from timeStart.
	 */
	public void updateAyahTimer(int position) {

		timeStart = Integer.parseInt(listPointers.get(position));
		timeEnd = Integer.parseInt(listPointers.get(position + 1));

		hndlrAyahTimer.removeCallbacks(runblAyahDuration);
		if (isPlaying) {
			hndlrAyahTimer.postDelayed(runblAyahDuration, (timeEnd - timeStart));
		}
	}

	/**
	 * Creates a new interstitial on every call and shows it only once it has loaded.
	 */
	public void admob_interstial() {

		final PublisherInterstitialAd adMobInterstitial = new PublisherInterstitialAd(
				SurahActivity.this);
		adMobInterstitial.setAdUnitId(getString(R.string.admob_publisher_id));
		adMobInterstitial.loadAd(new PublisherAdRequest.Builder().build());
		adMobInterstitial.setAdListener(new AdListener() {
			public void onAdLoaded() {
				if (adMobInterstitial.isLoaded()) {
					adMobInterstitial.show();
				}
			}
		});
	}

	/**
	 * Reads the asset as UTF-16, one list element per line; on any exception it prints it and
	 * returns the lines read so far, possibly none.
	 */
	@SuppressWarnings("deprecation")
	private List<String> populateFromFile(String fName) {
		List<String> lstTemp = new ArrayList<String>();

		try {
			InputStreamReader reader = new InputStreamReader(getAssets().open(
					fName), "UTF-16");
			BufferedReader buffreader = new BufferedReader(reader);
			String line;

			if (reader != null) {
				while ((line = buffreader.readLine()) != null) {
					lstTemp.add(line);
				}
				System.gc();
				buffreader.close();
				reader.close();
			}
		}

		catch (Exception e) {
			System.out.println(e);
		}
		return lstTemp;
	}

	/**
	 * Launches the app when the package manager knows it, otherwise opens its store page.
	 */
	public void navigateToApp(String pkg) {
		isInstalled = isInstalled(pkg);
		if (isInstalled) {
			LaunchIntent = getPackageManager().getLaunchIntentForPackage(pkg);
			startActivity(LaunchIntent);
			System.out.println(R.string.msg_already_installed);
		} else {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri
					.parse("https://play.google.com/store/apps/details?id="
							+ pkg));
			startActivity(intent);
		}
	}

	/**
	 * True when getPackageInfo finds the package; NameNotFoundException means it is not installed.
	 */
	public boolean isInstalled(String uri) {
		PackageManager pm = getPackageManager();
		boolean app_installed = false;
		try {
			pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
			app_installed = true;
		} catch (PackageManager.NameNotFoundException e) {
			app_installed = false;
		}
		return app_installed;
	}

	public void initStateFromPreferencesSetting() {
		isEnglish = textPreferences.getInt("language", 0);
	}
	
	public void showConfirmationDialog() {
		// The second item's label shows the action the tap will take: disable when repeat is on,
		// enable when it is off.
		String strSecondRow = (isRepeat)?getString(R.string.dlg_disable_repeat):getString(R.string.dlg_enable_repeat);

		final CharSequence[] items = {getString(R.string.dlg_add_bookmarks), strSecondRow};

		new AlertDialog.Builder(this)
				.setTitle(R.string.dlg_ttl_choose)
				.setItems(items, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int item) {
						switch (item) {
						case 0:
							addNewBookMark();
							break;
						case 1:
							// The new value is read the next time runblAyahDuration fires.
							isRepeat = !isRepeat;
							break;
						default:
							break;
						}

					}
				})
				.setNegativeButton(R.string.dlg_back, null)
				.show();
	}
	
	public void addNewBookMark() {
		// The bookmark name is the ayah index plus its Arabic text, reshaped by ArabicUtilities;
		// the stored number is the zero-based position, so itemPoistion 5 is saved as "5".
		String valid_name = listAyahIndex.get(itemPoistion) + " " + listArabic.get(itemPoistion);
		String valid_ayah_number = String.valueOf(itemPoistion);
		valid_name = ArabicUtilities.reshape(valid_name);
		
		dbHandler.Add_BookMark(new BookMark(valid_name, valid_ayah_number));
	}
}
