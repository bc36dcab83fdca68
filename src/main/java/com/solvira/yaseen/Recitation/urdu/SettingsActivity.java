/*
 * A settings screen that stores the user's choices in the "pref_settings" shared preferences and
 * carries a banner ad, plus an interstitial requested on back press. onCreate loads the banner,
 * fills the id tables that map stored indexes to radio buttons, opens the preferences editor and
 * hands off to initStateFromPreferencesSetting2, which restores two checkboxes and routes row
 * clicks to onClick. onClick opens option dialogs through dialogshow, which reuses the shared
 * alertDialog, dialogView and radioGroup fields, so only the most recent dialog's views are wired.
 * The notification dialog starts and binds MyService; its Done button saves the time, weekday
 * flags and mode, then cancels or schedules the notification through the bound service. Writes go
 * through the one prefEditor and reach storage only when a handler calls commit.
 */
package com.solvira.yaseen.Recitation.urdu;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import com.eAlim.utils.ArabicUtilities;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.larswerkman.holocolorpicker.ColorPicker;
import com.larswerkman.holocolorpicker.OpacityBar;
import com.larswerkman.holocolorpicker.SVBar;

/**
 * Acts as its own click, colour-change and checked-change listener, so onClick and
 * onCheckedChanged branch on the view id to tell the sources apart.
 */
public class SettingsActivity extends Activity implements OnClickListener, ColorPicker.OnColorChangedListener, OnCheckedChangeListener {
    private static int clrTxt;
    LinearLayout Imagearabsize, Imageapplanguagelinear, Imagetransliterlinear,Imagebook,
    Imageurdulinear, Imagenotify, Imagereciter, Imagetranslation, Imagetheme, Imagetrancolor, Imagetranssize;
    CheckBox Imagetransliter, Imageaudio;
    /**
     * Shown in each of the four theme previews after ArabicUtilities.reshape, each preview in a
     * different asset font.
     */
    String arabic="العربیۃ";
    String urdu="اردو";
    private TextView textview1;
    TextView textview2,textview3,textview4,textview5,textview6,textview7,textview8,textview9,textview10,textviewcancel;
    CheckBox ch;
    /**
     * Icons for CustomizeAdapterSpinner1, indexed by the same position as spinnerValues and
     * spinnerSubs; all three arrays hold three entries, so only positions 0 to 2 are valid.
     */
    int[] total_images = {R.drawable.bg_ad, R.drawable.bg_surah,R.drawable.ad_icon3};
    /**
     * Only the parity of these counters reaches storage: onClick writes each value %2 when its row
     * is clicked, so 0 gives 0 and 3 would give 1.
     */
    int Imagenotifyint=0, Imagereciterint=0, Imagetranslationint=0, Imagethemeint=0, Imagetrancolorint=0, Imagetranssizeint=0;
    RadioButton[]radioButton=new RadioButton[5];
    AlertDialog.Builder dialogBuilder;
    private Context context;
    FrameLayout pickertimer;
    private TextView btnOk;
    private SVBar svBar;
    private OpacityBar opacityBar;
    private ColorPicker picker;
    private TextView btnCancel;
    private Boolean isEnglish,isUrdu, isIndo ,isMaly;
    private int clrEnglish, clrUrdu, clrIndo, clrMaly, clrArabic, sizEnglish, sizUrdu, sizMaly, sizeIndo, sizArabic;
    /**
     * One editor for the whole screen, also handed to each RadioCheaked listener; puts made
     * through it reach storage only at the next commit.
     */
    private SharedPreferences.Editor prefEditor;
    private SharedPreferences textPreferences;
    /**
     * Holds only the dialog dialogshow created last; every dismiss in onClick and in the colour
     * Cancel listener closes that one.
     */
    AlertDialog alertDialog;
    View dialogView;
    private AdView adViewAdMobBanner;
    private RelativeLayout adViewAdMobBannerLayout;
    TimePicker timePicker;
    PublisherInterstitialAd adMobInterstitial;
    LinearLayout timer;
    /**
     * 1 while the notification checkbox in the notification dialog is ticked, else 0; Done saves
     * it as "Imagenotify".
     */
    int afterImagenotify;
    Spinner spinner1;
    /**
     * Parallel to checkid: check[a] is the box found under checkid[a] in the notification dialog,
     * refilled each time that dialog opens.
     */
    CheckBox [] check;
    TextView texthour, textmin;
    TextView themeview1,themeview2,themeview3,themeview4;
    int checkid[];
    Intent intent;
    /**
     * afternotifiorlanch is 0 for the notification radio and 1 for auto-launch; one to seven are
     * 0/1 weekday flags saved under keys "1" to "7", set from checkBox7 (one) and checkBox1 to
     * checkBox6 (two to seven).
     */
    int afternotifiorlanch,
    two,three,four,five,six,seven,one;
    /**
     * Lookup tables from a stored preference index to the radio id that dialogshow pre-checks;
     * each stored index must stay below its array's length, or the lookup throws
     * ArrayIndexOutOfBoundsException.
     */
    int idrec[],
    idtheme[],
    idsize[],
    idarabsize[],
    idcolor[],
    idlan[],
    idtrans[];
    RadioButton radionotfi,radioautolnch;
    /**
     * Assigned only in mConnection.onServiceConnected, so it stays null until the notification
     * dialog's first bind has completed.
     */
    MyService mService;
/**
 * Text for the two lines of each CustomizeAdapterSpinner1 row, indexed by spinner position
 * alongside total_images.
 */
String spinnerValues []={"Blur", "NFS", "Burnout"};
String spinnerSubs []={"Ultimate Game", "Need for Speed", "Ulimate Racing"};
/**
 * Reassigned by dialogshow to the group of whichever radio dialog opened last.
 */
RadioGroup radioGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to come before setContentView, since window features requested after the content is
        // set throw.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_settings);
        this.context = this;
        // The banner is built in code, added to lay_admob_banner and loaded once here; onPause,
        // onResume and onDestroy forward the lifecycle to it.
        adViewAdMobBanner = new AdView(this);
        adViewAdMobBanner.setAdSize(AdSize.BANNER);
        adViewAdMobBanner.setAdUnitId(getString(R.string.admob_publisher_id));
        this.adViewAdMobBannerLayout = ((RelativeLayout) findViewById(R.id.lay_admob_banner));
        this.adViewAdMobBannerLayout.addView(adViewAdMobBanner);

        adViewAdMobBanner.loadAd(new AdRequest.Builder().build());

        // These tables must be filled before any dialog opens, because dialogshow indexes them as
        // soon as its dialog is shown.
        idlan = new int[]{
                R.id.radio10, R.id.radio11, R.id.radio12, R.id.radioButton11, R.id.radio15, R.id.radio16, R.id.radio17, R.id.radioButton18};
        idrec = new int[]{
                R.id.radio0, R.id.radio1, R.id.radio2, R.id.radionotfi};
        idtheme = new int[]{
                R.id.radio30, R.id.radio31, R.id.radio32, R.id.radio33};
        idtrans = new int[]{
                R.id.radio20, R.id.radio21, R.id.radio22, R.id.radio25, R.id.radio27};
        idsize = new int[]{
                R.id.radio40, R.id.radio41, R.id.radio42, R.id.radio43, R.id.radio44};
        idarabsize = new int[]{
                R.id.radio60, R.id.radio61, R.id.radio62, R.id.radio63, R.id.radio64};
        check=new CheckBox[7];
        checkid=new int[]{
                R.id.checkBox1, R.id.checkBox2, R.id.checkBox3, R.id.checkBox4, R.id.checkBox5, R.id.checkBox6, R.id.checkBox7};

        // Mode 0 is Context.MODE_PRIVATE; the same file name is reopened in saveSizeInfo.
        textPreferences = getSharedPreferences("pref_settings", 0);
        prefEditor = textPreferences.edit();

        initStateFromPreferencesSetting2();
    }
    /**
     * Creates a fresh interstitial on each call, separate from the adMobInterstitial field, and
     * shows it from onAdLoaded; loading is asynchronous, so the method returns before any ad
     * appears.
     */
    public void admob_interstial()
    {
        final PublisherInterstitialAd adMobInterstitial = new PublisherInterstitialAd(this);
        adMobInterstitial.setAdUnitId(getString(R.string.admob_publisher_id));
        PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
        adMobInterstitial.loadAd(adRequest);
        adMobInterstitial.setAdListener(new AdListener()

        {
            public void onAdLoaded() {
                if (adMobInterstitial.isLoaded()) {
                    adMobInterstitial.show();
                }
                return;
            }
        }

        );
        return;
    }
    @Override
    public void onBackPressed()
    {
        // The ad request starts before the activity finishes, and display happens later, when
        // onAdLoaded fires.
        admob_interstial();
        super.onBackPressed();
    }

    @Override
    protected void onPause(){
        adViewAdMobBanner.pause();
        super.onPause();
       }

    @Override
    protected void onResume() {
        super.onResume();
        adViewAdMobBanner.resume();
    }

    @Override
    protected void onDestroy() {
        adViewAdMobBanner.destroy();
        // intent is set only when the notification dialog opens, which is also where bindService
        // runs, so a non-null intent marks a binding to release.
        if (intent != null)
            unbindService(mConnection);
        super.onDestroy();
    }
    /**
     * Finds the settings rows, wires them all to this activity, and restores the two checkboxes
     * from stored 0/1 ints.
     */
    public void initStateFromPreferencesSetting2() {
        Imagetransliter = (CheckBox)findViewById(R.id.Imagetransliter);
        Imageaudio = (CheckBox)findViewById(R.id.Imageaudio);

        Imagereciter=(LinearLayout)findViewById(R.id.Imagereciter);
        Imagetranslation=(LinearLayout)findViewById(R.id.Imagetranslation);
        Imagetheme=(LinearLayout)findViewById(R.id.Imagetheme);
        Imagenotify=(LinearLayout)findViewById(R.id.Imagenotify);
        Imagetrancolor=(LinearLayout)findViewById(R.id.Imagetrancolor);
        Imagetranssize=(LinearLayout)findViewById(R.id.Imagetranssize);

        Imagetransliterlinear =(LinearLayout)findViewById(R.id.Imagetransliterlinear);
        Imageapplanguagelinear=(LinearLayout)findViewById(R.id.Imageapplanguagelinear);
        Imageurdulinear =(LinearLayout)findViewById(R.id.Imageurdulinear);
        Imagebook =(LinearLayout)findViewById(R.id.Imagebook);
        Imagearabsize=(LinearLayout)findViewById(R.id.Imagearabsize);

        Imagetransliter.setOnCheckedChangeListener(this);
        Imageaudio.setOnCheckedChangeListener(this);

        Imagereciter.setOnClickListener(this);
        Imagetranslation.setOnClickListener(this);
        Imagetheme.setOnClickListener(this);
        Imagenotify.setOnClickListener(this);
        Imagetrancolor.setOnClickListener(this);
        Imagetranssize.setOnClickListener(this);
        Imagearabsize.setOnClickListener(this);
        Imagetransliterlinear.setOnClickListener(this);
        Imageapplanguagelinear.setOnClickListener(this);
        Imageurdulinear.setOnClickListener(this);
        Imagebook.setOnClickListener(this);

        // Listeners are attached above, so this setChecked fires onCheckedChanged, which writes
        // the same 1 back and commits.
        if (textPreferences.getInt("Imagetransliter",0)==1){
            Imagetransliter.setChecked(true);
        }
        if (textPreferences.getInt("Imageaudio",0)==1){
            Imageaudio.setChecked(true);
        }


    }

    /**
     * Writes the five size fields through a fresh editor on the same file and commits, replacing
     * the shared prefEditor field; the Arabic size goes under "siz_arabic" and the English size
     * under "translationsize", the key the size dialog also reads.
     */
    public void saveSizeInfo(){
        prefEditor = getSharedPreferences("pref_settings", 0).edit();

        prefEditor.putInt("siz_arabic",sizArabic);
        prefEditor.putInt("translationsize",sizEnglish);
        prefEditor.putInt("siz_urdu", sizUrdu);
        prefEditor.putInt("siz_maly", sizMaly);
        prefEditor.putInt("siz_Indo", sizeIndo);

        prefEditor.commit();
    }
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.Imagetransliterlinear) {
            // The row forwards to its checkbox, so the toggle runs through onCheckedChanged and is
            // saved there.
            Imagetransliter.performClick();
        }
        if (v.getId() == R.id.Imageapplanguagelinear) {
            dialogshow(R.layout.language);
        }
        if (v.getId() == R.id.Imageurdulinear) {
            Imageaudio.performClick();
            }
        if (v.getId() == R.id.Imagenotify) {
            dialogshow(R.layout.notificaiton);
            }
        if (v.getId() == R.id.Imagereciter) {
            // Stores the parity of the counter, then opens the dialog; the choice made inside is
            // left to its RadioCheaked listener.
            prefEditor.putInt("Imagereciter",Imagereciterint%2);
            dialogshow(R.layout.reciter);
        }
        if (v.getId() == R.id.Imagetranslation) {
            prefEditor.putInt("Imagetranslation",Imagetranslationint%2);
            dialogshow(R.layout.translation);
        }
        if (v.getId() == R.id.Imagetheme) {
            prefEditor.putInt("Imagetheme",Imagethemeint%2);
            dialogshow(R.layout.theme);
        }
        if (v.getId() == R.id.Imagetrancolor) {
            prefEditor.putInt("Imagetrancolor",Imagetrancolorint%2);
            dialogshow(R.layout.translationcolor);
        }
        if (v.getId() == R.id.Imagetranssize) {
            prefEditor.putInt("Imagetranssize",Imagetranssizeint%2);
            dialogshow(R.layout.translationsize);
        }
        if (v.getId() == R.id.Imagearabsize) {

            dialogshow(R.layout.arabicsize);

        }
        if (v.getId() == R.id.Imagebook) {
            // NO_HISTORY keeps BookMarksActivity off the back stack once the user leaves it.
            Intent i =new Intent(getApplicationContext(),BookMarksActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            startActivity(i);
            }
       if (v.getId() == R.id.buttonok) {
           // Only the colour dialog's OK button reaches here, wired in dialogshow; the picked
           // colour is stored as "clr_english" and committed by the commit at the end of this
           // method, while Cancel has its own listener and stores nothing.
           prefEditor.putInt("clr_english", picker.getColor());
            alertDialog.dismiss();

        }
        // Reveals the hidden time-picker panel; Done hides it again.
        if (v.getId() == R.id.pickertimer) {
            timer.setVisibility(View.VISIBLE);
        }
        if (v.getId() == R.id.textViewdone) {

            timePicker.clearFocus();
            // getCurrentHour gives 0 to 23 whatever the display mode; the hour and minute are
            // saved with the notification checkbox state, the seven weekday flags and the mode,
            // then committed.
            int hour =  timePicker.getCurrentHour();
            int min = timePicker.getCurrentMinute();
            timer.setVisibility(View.GONE);
            texthour.setText(hour+"");
            textmin.setText(min+"");
            prefEditor.putInt("hour",hour);
            prefEditor.putInt("min",min);
            prefEditor.putInt("Imagenotify",afterImagenotify);
            prefEditor.putInt("1",one);
            prefEditor.putInt("2",two);
            prefEditor.putInt("3",three);
            prefEditor.putInt("4",four);
            prefEditor.putInt("5",five);
            prefEditor.putInt("6",six);
            prefEditor.putInt("7",seven);
            prefEditor.putInt("notifiorlanch",afternotifiorlanch);
            prefEditor.commit();
            // Notification mode (0) cancels notification id 1; any exception, including mService
            // still being null before the binding completes, is swallowed.
            if (afternotifiorlanch==0){
                try {
                    mService.mNotificationManager.cancel(1);
                    mService.mNotificationManager.cancel(1);
                    mService.mNotificationManager.cancel(1);
                }catch (Exception e){}
            }
            // The put just below lands after the commit above and is persisted by the commit at
            // the end of onClick.
            if (afterImagenotify==0){
                prefEditor.putInt("comefirstsplash", 1); // the splash keeps these settings from now on
                try {
                    // With notifications switched off, notification 1 is cancelled and MyService
                    // stopped; failures are ignored.
                    mService.mNotificationManager.cancel(1);
                    stopService(intent);

                }catch (Exception e){}
            }else {

                // Not inside a try, so this needs the binding to have completed, since mService is
                // set only once onServiceConnected has run.
                mService.notifialert(1);

            }
            alertDialog.dismiss();

        }
        if (v.getId() == R.id.textViewcancel) {
            alertDialog.dismiss();
        }
        // Persists puts from the branches above, such as the parity values and the picked colour.
        prefEditor.commit();
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            if (buttonView.getId() == R.id.Imageaudio) {
            prefEditor.putInt("Imagelanguage",1);
            }


            if (buttonView.getId() == R.id.Imageaudio) {
                prefEditor.putInt("Imageaudio",1);

                } else if (buttonView.getId() == R.id.Imagetransliter) {
                prefEditor.putInt("Imagetransliter",1);
 }
            } else {

            if (buttonView.getId() == R.id.Imageaudio) {
                prefEditor.putInt("Imagelanguage", 0);
                }

            if (buttonView.getId() == R.id.Imageaudio) {
                prefEditor.putInt("Imageaudio",0);
            }
            else if (buttonView.getId() == R.id.Imagetransliter) {
                prefEditor.putInt("Imagetransliter", 0);
            }
        }

        prefEditor.commit();
    }
    /**
     * Builds and shows a new dialog from the given layout, replacing alertDialog and dialogView,
     * then wires only the part matching that layout. Each radio dialog pre-checks the button at
     * the stored index, for example a stored "theme" of 2 checks idtheme[2], and then hands later
     * changes to a RadioCheaked built with the dialog view and prefEditor.
     */
    public void dialogshow(int layout){
        dialogBuilder = new AlertDialog.Builder(SettingsActivity.this);
        dialogView = getLayoutInflater().inflate(layout, null);
        dialogBuilder.setView(dialogView);
        alertDialog = dialogBuilder.create();
        // With a transparent window background, only the inflated layout's own drawing is visible
        // around the content.
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        alertDialog.show();

        if (R.layout.reciter==layout){

            radioGroup=(RadioGroup)dialogView.findViewById(R.id.radioGroup1);
            // check runs before the listener is attached, so pre-selecting the stored choice does
            // not notify RadioCheaked.
            radioGroup.check(idrec[textPreferences.getInt("reciter",0)]);
            radioGroup.setOnCheckedChangeListener(new RadioCheaked(dialogView, prefEditor));
        }
        if (R.layout.language==layout){

            radioGroup=(RadioGroup)dialogView.findViewById(R.id.radioGroup11);
            radioGroup.check(idlan[textPreferences.getInt("language",0)]);

            radioGroup.setOnCheckedChangeListener(new RadioCheaked(dialogView, prefEditor));
        }
        if (R.layout.translation==layout){
            radioGroup=(RadioGroup)dialogView.findViewById(R.id.radioGroup21);
            radioGroup.check(idtrans[textPreferences.getInt("translation",0)]);
            radioGroup.setOnCheckedChangeListener(new RadioCheaked(dialogView, prefEditor));
        }
        if (R.layout.theme==layout){
            themeview1=(TextView)dialogView.findViewById(R.id.themeView1);
            themeview2=(TextView)dialogView.findViewById(R.id.themeView2);
            themeview3=(TextView)dialogView.findViewById(R.id.themeView3);
            themeview4=(TextView)dialogView.findViewById(R.id.themeView4);

            themeview1.setText(ArabicUtilities.reshape(arabic));
            themeview2.setText(ArabicUtilities.reshape(arabic));
            themeview3.setText(ArabicUtilities.reshape(arabic));
            themeview4.setText(ArabicUtilities.reshape(arabic));
            // Each preview loads a different font file from assets, anew on every open of the
            // theme dialog.
            themeview1.setTypeface(Typeface.createFromAsset(context.getAssets(), "AL-MUSHAF.TTF"));
            themeview2.setTypeface(Typeface.createFromAsset(context.getAssets(), "AASAR.TTF"));
            themeview3.setTypeface(Typeface.createFromAsset(context.getAssets(), "KANEEZ.TTF"));
            themeview4.setTypeface(Typeface.createFromAsset(context.getAssets(), "noorehira.ttf"));
            radioGroup=(RadioGroup)dialogView.findViewById(R.id.radioGroup31);
            radioGroup.check(idtheme[textPreferences.getInt("theme",0)]);
            radioGroup.setOnCheckedChangeListener(new RadioCheaked(dialogView, prefEditor));
        }
        if (R.layout.translationsize==layout){
            radioGroup=(RadioGroup)dialogView.findViewById(R.id.radioGroup41);
            radioGroup.check(idsize[textPreferences.getInt("translationsize",0)]);
            radioGroup.setOnCheckedChangeListener(new RadioCheaked(dialogView, prefEditor));
        }
        if (R.layout.arabicsize==layout){
            radioGroup=(RadioGroup)dialogView.findViewById(R.id.radioGroup60);
            radioGroup.check(idarabsize[textPreferences.getInt("arabsize",0)]);
            radioGroup.setOnCheckedChangeListener(new RadioCheaked(dialogView, prefEditor));
        }

        if (R.layout.notificaiton==layout){
            // Starts MyService only when isServiceRunning finds it absent, so a started service
            // keeps running after unbind, then binds; mService arrives later through mConnection.
            intent = new Intent(getApplicationContext(), MyService.class);
        if (!isServiceRunning())
            startService(intent);
        bindService(intent, mConnection, Context.BIND_AUTO_CREATE);

        notifi();
        }
        if (R.layout.translationcolor==layout){
            // The SV and opacity bars are attached to the picker so they adjust its colour; OK
            // routes to onClick, Cancel only dismisses.
            picker = (ColorPicker)dialogView. findViewById(R.id.pickr);
            svBar = (SVBar)dialogView. findViewById(R.id.sbar);
            opacityBar = (OpacityBar)dialogView. findViewById(R.id.opacitybr);
            btnOk =(TextView) dialogView. findViewById(R.id.buttonok);
            btnOk.setClickable(true);
            btnOk.setOnClickListener(this);
            btnCancel =(TextView) dialogView. findViewById(R.id.buttoncancel);
            btnCancel.setClickable(true);
            btnCancel.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                }
            });
            picker.addSVBar(svBar);
            picker.addOpacityBar(opacityBar);
            picker.setOnColorChangedListener(this);
        }
    }

    /**
     * Required by ColorPicker.OnColorChangedListener; live changes are ignored, and the colour is
     * read from picker only when OK is pressed.
     */
    @Override
    public void onColorChanged(int color) {

    }



    /**
     * Wires the notification dialog: looks up its views, restores the time, checkbox, mode and
     * weekday state from preferences, and holds the chosen values in fields until Done saves them
     * in onClick. Listeners are attached before each restore, so restoring fires them and brings
     * the fields in line with storage.
     */
    public void notifi()
    {
        textview2=(TextView)dialogView.findViewById(R.id.themeView2);
        textview3=(TextView)dialogView.findViewById(R.id.themeView3);
        textview4=(TextView)dialogView.findViewById(R.id.themeView4);
        textview5=(TextView)dialogView.findViewById(R.id.textView5);
        textview6=(TextView)dialogView.findViewById(R.id.textView6);
        textview7=(TextView)dialogView.findViewById(R.id.textView7);
        textview8=(TextView)dialogView.findViewById(R.id.textView8);
        textview9=(TextView)dialogView.findViewById(R.id.textView9);
        textview10=(TextView)dialogView.findViewById(R.id.textView10);
      textviewcancel=(TextView)dialogView.findViewById(R.id.textViewcancel);



     ch=(CheckBox)dialogView.findViewById(R.id.checkBox8);
        pickertimer=(FrameLayout)dialogView.findViewById(R.id.pickertimer);
        pickertimer.setOnClickListener(this);
        timer = (LinearLayout)dialogView.findViewById(R.id.timersel);
        timePicker = (TimePicker)dialogView.findViewById(R.id.timePicker3);
        textview1 = (TextView)dialogView.findViewById(R.id.textViewdone);
        textview1.setOnClickListener(this);

        texthour= (TextView)dialogView.findViewById(R.id.texthour);
        textmin= (TextView)dialogView.findViewById(R.id.textmin);
        radionotfi=(RadioButton)dialogView.findViewById(R.id.radionotfi);
        radioautolnch=(RadioButton)dialogView.findViewById(R.id.radioautolnch);
        // The labels show stored values with default 0, while the picker below defaults to 8:00
        // when nothing is stored.
        texthour.setText(textPreferences.getInt("hour",0)+"");
        textmin.setText(textPreferences.getInt("min",0)+"");
        ch.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked){
                    afterImagenotify=1;
                }else{
                    afterImagenotify=0;
                }
            }
        });


        timePicker.setCurrentHour(textPreferences.getInt("hour",8));
        timePicker.setCurrentMinute(textPreferences.getInt("min",0));
        if (textPreferences.getInt("Imagenotify",0)==1){
            afterImagenotify=1;
            ch.setChecked(true);
        }
        radionotfi.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                // Each radio clears the other and colours its own label white and the other's
                // #4E4E2E, so the pair behaves as one choice.
                if(radionotfi.isChecked()){
                    afternotifiorlanch=0;radioautolnch.setChecked(false);textview9.setTextColor(Color.parseColor("#ffffff"));
                    textview10.setTextColor(Color.parseColor("#4E4E2E"));

                }
            }
        });

        radioautolnch.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {

                if(radioautolnch.isChecked()){
                    afternotifiorlanch=1;  radionotfi.setChecked(false);textview10.setTextColor(Color.parseColor("#ffffff"));
                    textview9.setTextColor(Color.parseColor("#4E4E2E"));
                }

            }
        });

        // setChecked on radioautolnch fires its listener, which sets afternotifiorlanch to 1; the
        // else branch only recolours, leaving the field at whatever it already holds.
        if (textPreferences.getInt("notifiorlanch",0)==1){
            textview10.setTextColor(Color.parseColor("#ffffff"));
            radioautolnch.setChecked(true);
        }else {
            textview9.setTextColor(Color.parseColor("#ffffff"));
        }
        // The seven listeners map each box to a weekday flag and label: checkBox1 to two and
        // textview2, on through checkBox6 to seven and textview7, and checkBox7 to one and
        // textview8.
        for (int a=0;a<7;a++)
        {
            check[a]=(CheckBox)dialogView.findViewById(checkid[a]);
            check[a].setOnCheckedChangeListener(new OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView,
                                             boolean isChecked) {

                    if (isChecked) {

                        switch (buttonView.getId()) {
                            case R.id.checkBox1:
                                two=1;
                                textview2.setTextColor(Color.parseColor("#ffffff"));
                                break;
                            case R.id.checkBox2:
                                three=1;
                                textview3.setTextColor(Color.parseColor("#ffffff"));
                                break;
                            case R.id.checkBox3:
                                four=1;
                                textview4.setTextColor(Color.parseColor("#ffffff"));
                                break;
                            case R.id.checkBox4:
                                five=1;
                                textview5.setTextColor(Color.parseColor("#ffffff"));
                                break;
                            case R.id.checkBox5:
                                six=1;
                                textview6.setTextColor(Color.parseColor("#ffffff"));
                                break;
                            case R.id.checkBox6:
                                seven=1;
                                textview7.setTextColor(Color.parseColor("#ffffff"));
                                break;
                            case R.id.checkBox7:
                                one=1;
                                textview8.setTextColor(Color.parseColor("#ffffff"));
                                break;
                        }
                    } else {

                        switch (buttonView.getId()) {
                            case R.id.checkBox1:
                                two=0;
                                textview2.setTextColor(Color.parseColor("#4E4E2E"));
                                break;
                            case R.id.checkBox2:
                                three=0;
                                textview3.setTextColor(Color.parseColor("#4E4E2E"));
                                break;
                            case R.id.checkBox3:
                                four=0;
                                textview4.setTextColor(Color.parseColor("#4E4E2E"));
                                break;
                            case R.id.checkBox4:
                                five=0;
                                textview5.setTextColor(Color.parseColor("#4E4E2E"));
                                break;
                            case R.id.checkBox5:
                                six=0;
                                textview6.setTextColor(Color.parseColor("#4E4E2E"));
                                break;
                            case R.id.checkBox6:
                                seven=0;
                                textview7.setTextColor(Color.parseColor("#4E4E2E"));
                                break;
                            case R.id.checkBox7:
                                one=0;
                                textview8.setTextColor(Color.parseColor("#4E4E2E"));
                                break;
                        }
                    }
                }});
        }


        // check boxes 1..7 map to the stored keys "2".."7" and "1"
        for (int a=0;a<7;a++){if (textPreferences.getInt(""+(((a+2)%8)>=2?((a+2)%8):((a+3)%8)),0)==1){
            // Trace of the key: for a=0 to 5, (a+2)%8 is 2 to 7 and is used directly; for a=6 it
            // is 0, below 2, so the fallback (6+3)%8 gives key "1".
            check[a].setChecked(true);}}
        // On the very first open, all seven days are ticked, which through the listeners sets
        // every flag to 1; "comefirst" is committed at once, but the flags are saved only when
        // Done is pressed.
        if (textPreferences.getInt("comefirst",0)==0) {

            for (int a = 0; a < 7; a++) {

                check[a].setChecked(true);
            }
            prefEditor.putInt("comefirst", 1);prefEditor.commit();
        }
        textviewcancel.setOnClickListener(this);
    }
    /**
     * Called back asynchronously after bindService in dialogshow. onServiceDisconnected does
     * nothing, so mService keeps the last instance it was given.
     */
    private ServiceConnection mConnection = new ServiceConnection(){
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            // bound to MyService, keep its instance
            MyService.LocalBinder binder = (MyService.LocalBinder) service;
            mService =binder.getServicenotify();
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {

        }


    };

    /**
     * Scans the running services for MyService's class name and returns true on the first match,
     * false if none matches. On newer Android releases this call reports only the caller's own
     * services, which still includes MyService.
     */
    public boolean isServiceRunning() {
        ActivityManager manager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        System.out.println("runmanman"+MyService.class.getName().toString().trim());
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (service.service.getClassName().equals(MyService.class.getName().toString().trim())) {
                return true;
            }
        }
        return false;
    }
/**
 * Inner, non-static adapter, so it uses the activity's getLayoutInflater and the spinnerValues,
 * spinnerSubs and total_images arrays; positions must be below 3.
 */
public class CustomizeAdapterSpinner1 extends ArrayAdapter<String>{

Context context;

public CustomizeAdapterSpinner1(Context ctx, int txtViewResourceId, String[] objects) {
super(ctx, txtViewResourceId, objects);
        }

@Override
public View getDropDownView(int position, View cnvtView, ViewGroup prnt) {
        return getCustomView(position, cnvtView, prnt);
        }

@Override
public View getView(int pos, View cnvtView, ViewGroup prnt) {
        return getCustomView(pos, cnvtView, prnt);
        }

/**
 * Inflates a new row on every call without reusing convertView; themeView2 gets the main text,
 * themeView1 the subtitle and imageView1 the icon for the position, and getView and
 * getDropDownView both return this row.
 */
public View getCustomView(int position, View convertView, ViewGroup parent) {

LayoutInflater inflater=getLayoutInflater();
View mySpinner=inflater.inflate(R.layout.customize_adapter_spinner1, parent, false);
TextView main_text=(TextView) mySpinner .findViewById(R.id.themeView2);
main_text.setText(spinnerValues[position]);
TextView subSpinner=(TextView) mySpinner .findViewById(R.id.themeView1);
subSpinner.setText(spinnerSubs[position]);
ImageView left_icon=(ImageView)mySpinner.findViewById(R.id.imageView1);
left_icon.setImageResource(total_images[position]);
return mySpinner;
        }
        }


}
