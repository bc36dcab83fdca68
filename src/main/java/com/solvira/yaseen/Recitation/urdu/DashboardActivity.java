/*
 * Home screen that routes to playback, bookmarks, settings, rating, sharing and the publisher's
 * other apps, and hosts an AdMob banner plus Chartboost interstitials. onCreate opens
 * SurahActivity at once when launched from MyService's reminder notification, then builds the
 * banner, starts Chartboost and wires each button to onClick. Chartboost is fed onCreate, onStart,
 * onStop and onDestroy from the matching lifecycle methods, and the interstitial it caches at
 * creation is shown when playback started from here returns with request code 1000. Back opens
 * QuitDialog, and only a RESULT_OK from it under request code 500 ends the app.
 */
package com.solvira.yaseen.Recitation.urdu;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.chartboost.sdk.Chartboost;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.metaps.ExchangerListener;

public class DashboardActivity extends Activity implements View.OnClickListener, ExchangerListener {

    /**
     * Shared by several onClick branches; each one assigns a fresh Intent before starting it.
     */
    private Intent intent;

    private Button btnLink;
    private Button btnMore;
    private Button btnPlay;
    private Button btnBookMark;
    private Button btnSettings;
    private Button btnRate;
    private Chartboost cb;
    private AdView adViewAdMobBanner;
    private RelativeLayout adViewAdMobBannerLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_dashboard);


        // MyService puts "commingfrom"="service" on its notification's launch intent; calling
        // equals on the literal also copes with the extra being absent.
        if ("service".equals(getIntent().getStringExtra("commingfrom"))) {
            Intent intent = new Intent(this, SurahActivity.class);
            // Position "0" starts recitation from the beginning, the same as the play button.
            intent.putExtra("curr_position", "0");
            startActivity(intent);
        }

        adViewAdMobBanner = new AdView(this);
        // Fixed BANNER size here, unlike the SMART_BANNER on the bookmarks screen.
        adViewAdMobBanner.setAdSize(AdSize.BANNER);

        adViewAdMobBanner.setAdUnitId(getString(R.string.admob_publisher_id));

        adViewAdMobBannerLayout = (RelativeLayout) findViewById(R.id.lay_admob_banner);
        adViewAdMobBannerLayout.addView(adViewAdMobBanner);
        adViewAdMobBanner.loadAd(new AdRequest.Builder().build());
        cb = Chartboost.sharedChartboost();
        String myId = getResources().getString(R.string.chartboost_app_id);
        String mySignature = getResources().getString(R.string.chartboost_app_signature);
        cb.onCreate(this, myId, mySignature, null);

        // Cached right after setup so an interstitial is ready when onActivityResult asks for one.
        cb.cacheInterstitial();


        btnMore = (Button) findViewById(R.id.btn_more);
        btnMore.setOnClickListener(this);

        btnLink = (Button) findViewById(R.id.chain);
        btnLink.setOnClickListener(this);

        btnPlay = (Button) findViewById(R.id.btn_playnow);
        btnPlay.setOnClickListener(this);

        btnBookMark = (Button) findViewById(R.id.btn_bookmarknow);
        btnBookMark.setOnClickListener(this);

        btnSettings = (Button) findViewById(R.id.btn_settingsnow);
        btnSettings.setOnClickListener(this);

        btnRate = (Button) findViewById(R.id.btn_ratenow);
        btnRate.setOnClickListener(this);

    }

    @Override
    protected void onStart() {
        super.onStart();
        cb.onStart(this);

        cb.startSession();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Call the Chartboost onStop method
        cb.onStop(this);
    }

    @Override
    protected void onDestroy() {
        adViewAdMobBanner.destroy();
        super.onDestroy();
        // Call the Chartboost onDestroy() method
        cb.onDestroy(this);
    }

    @Override
    public void onBackPressed() {
        // Back doesn't finish this screen directly; QuitDialog decides, and its answer arrives in
        // onActivityResult under request code 500.
        startActivityForResult(new Intent(this, QuitDialog.class), 500);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.chain:
                showShareOptions();
                break;

            case R.id.btn_more:
                // The market: scheme opens a Play Store search for the publisher's apps.
                Intent goToMarket = new Intent(Intent.ACTION_VIEW)
                        .setData(Uri.parse("market://search?q=pub:\"Sample Studio\""));
                startActivity(goToMarket);
                break;


            case R.id.btn_playnow:
                intent = new Intent(this, SurahActivity.class);
                intent.putExtra("curr_position", "0");
                // Request code 1000 makes the return from SurahActivity show a Chartboost
                // interstitial.
                startActivityForResult(intent, 1000);
                break;


            case R.id.btn_bookmarknow:
                intent = new Intent(this, BookMarksActivity.class);
                // NO_HISTORY keeps BookMarksActivity out of the back stack, so it finishes as soon
                // as the user leaves it, for example by opening a surah.
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                startActivity(intent);
                break;

            case R.id.btn_settingsnow:
                intent = new Intent(this, SettingsActivity.class);
                startActivity(intent);
                break;

            case R.id.btn_ratenow:
                // Opens this app's own Play Store listing by its package name.
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.solvira.yaseen.Recitation.urdu");
                Intent goToMarket1 = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(goToMarket1);
                break;
        }
    }

    /**
     * Held in a field so the listener can check isLoaded and show on the same instance once
     * loading completes.
     */
    PublisherInterstitialAd adMobInterstitial;

    public void admob_interstial() {
        adMobInterstitial = new PublisherInterstitialAd(this);
        adMobInterstitial.setAdUnitId(getString(R.string.admob_publisher_id));
        PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
        adMobInterstitial.loadAd(adRequest);
        adMobInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (adMobInterstitial.isLoaded()) {
                    adMobInterstitial.show();
                }
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        System.out.println("Data come from: " + data);
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK from QuitDialog means quit: this activity finishes and then System.exit ends
        // the process.
        if (requestCode == 500) {
            if (resultCode == Activity.RESULT_OK) {
                finish();
                System.exit(0);
            }
        } else if (requestCode == 1000) {

            // Any return from a SurahActivity started with code 1000 shows the interstitial cached
            // in onCreate, whatever the result code.
            cb.showInterstitial();
        }
    }


    /**
     * The ExchangerListener callbacks must be implemented for the interface but take no action
     * here; onShowNotPossible returns false.
     */
    @Override
    public void onDismiss(Activity arg0, int arg1) {


    }

    @Override
    public void onShow(Activity arg0) {

    }

    @Override
    public boolean onShowNotPossible(Activity arg0, int arg1) {
        return false;
    }

    @Override
    public void onStartWaiting(Activity arg0) {
    }


    private void showShareOptions() {
        // Shares the store link as plain text; createChooser makes the system ask for a target app
        // each time instead of using a default.
        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        String shareBody = "https://play.google.com/store/apps/details?id=com.solvira.yaseen.Recitation.urdu";
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
        startActivity(Intent.createChooser(sharingIntent, "Share via"));
    }


}
