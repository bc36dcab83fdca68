/*
 * Shows the saved bookmarks in a list and lets the user open or delete them. populateData reads
 * every bookmark from BookMarkDBHandler, copies each into dataListBookMarks and rebuilds the
 * adapter, so a list position always indexes that list. A tap opens SurahActivity at the
 * bookmark's ayah index; a long press asks for confirmation, deletes the row by id and reloads.
 * Arabic text colour and size come from the "pref_settings" preferences and must be read before
 * populateData, which hands them to the adapter. An AdMob banner is added in code, and pressing
 * back also requests an interstitial.
 */
package com.solvira.yaseen.Recitation.urdu;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.solvira.yaseen.Recitation.urdu.adapter.BookMarksListAdapter;
import com.solvira.yaseen.Recitation.urdu.db.BookMark;
import com.solvira.yaseen.Recitation.urdu.db.BookMarkDBHandler;

import java.util.ArrayList;

public class BookMarksActivity extends Activity implements AdapterView.OnItemLongClickListener, AdapterView.OnItemClickListener {

    private ListView lstBookMarks;
    private BookMarksListAdapter adpBookMark;
    /**
     * Reused by deleteEntry; populateData replaces it with a new handler on every reload.
     */
    private BookMarkDBHandler dbBookMark;
    Context context;
    private TextView txtStatus;
    private AdView adViewAdMobBanner;

    /**
     * Backs the adapter, so the position passed to the click handlers indexes this list;
     * populateData clears and refills it on every reload.
     */
    private ArrayList<BookMark> dataListBookMarks = new ArrayList<BookMark>();
    int clrArabic;
    int sizArabic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_bookmarks);

        // Fills clrArabic and sizArabic first because populateData passes them to the adapter.
        initStateFromPreferencesSetting();

        txtStatus = (TextView) findViewById(R.id.txt_bkm_status);
        // Any exception while wiring the list or reading bookmarks is only logged, so the screen
        // and the banner still come up.
        try {
                lstBookMarks = (ListView) findViewById(R.id.lst_bkmarks);
                lstBookMarks.setItemsCanFocus(false);
                lstBookMarks.setOnItemClickListener(this);
                lstBookMarks.setOnItemLongClickListener(this);
                populateData();

        } catch (Exception e) {
            Log.e("some error", "" + e);
        }


        loadAdmobBanner();
    }

    /**
     * Builds a new interstitial on every call and shows it from onAdLoaded, because loading is
     * asynchronous and the ad can only be shown once it has loaded.
     */
    public void admob_interstial() {
        final PublisherInterstitialAd adMobInterstitial = new PublisherInterstitialAd(this);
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
    public void onBackPressed() {
        admob_interstial();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Releases the banner created in loadAdmobBanner before the activity goes away.
        adViewAdMobBanner.destroy();
        super.onDestroy();
    }

    private void loadAdmobBanner() {


        // The banner is built in code and placed into the RelativeLayout with id addl;
        // SMART_BANNER sizes it to the screen width.
        adViewAdMobBanner = new AdView(this);
        adViewAdMobBanner.setAdSize(AdSize.SMART_BANNER);

        adViewAdMobBanner.setAdUnitId(getString(R.string.admob_publisher_id));

        RelativeLayout adViewAdMobBannerLayout = (RelativeLayout) findViewById(R.id.addl);

        adViewAdMobBannerLayout.addView(adViewAdMobBanner);
        adViewAdMobBanner.loadAd(new AdRequest.Builder().build());
    }

    public void populateData() {
        // Cleared first so repeated calls, such as the one after a delete, don't append
        // duplicates.
        dataListBookMarks.clear();
        dbBookMark = new BookMarkDBHandler(this);
        ArrayList<BookMark> bkm_array_from_db = dbBookMark.Get_BookMarks();
        // A null result counts as a failed read: the user gets a toast and the screen carries on
        // with an empty list.
        if (bkm_array_from_db == null) {
            Toast.makeText(this, R.string.msg_bookmarks_unread, Toast.LENGTH_LONG).show();
            bkm_array_from_db = new ArrayList<BookMark>();
        }

        // Each row is copied field by field (id, name, ayah index) into a new BookMark held by
        // this activity.
        for (int i = 0; i < bkm_array_from_db.size(); i++) {
            int tidno = bkm_array_from_db.get(i).getId();
            String name = bkm_array_from_db.get(i).getName();
            String ayah_index = bkm_array_from_db.get(i).getAyahIndex();

            BookMark myBKM = new BookMark();
            myBKM.setId(tidno);
            myBKM.setName(name);
            myBKM.setAyahIndex(ayah_index);

            dataListBookMarks.add(myBKM);
        }
        dbBookMark.close();
        adpBookMark = new BookMarksListAdapter(this, context, R.layout.row_bkm_list, dataListBookMarks, clrArabic, sizArabic);
        lstBookMarks.setAdapter(adpBookMark);
        context = this;
        adpBookMark.notifyDataSetChanged();

        // With zero bookmarks the status text takes the list's place; with one or more, the list
        // shows and the status text is hidden.
        if (bkm_array_from_db.size() > 0) {
            txtStatus.setVisibility(View.GONE);
            lstBookMarks.setVisibility(View.VISIBLE);
        } else {
            txtStatus.setVisibility(View.VISIBLE);
            lstBookMarks.setVisibility(View.GONE);
        }

    }


    public void initStateFromPreferencesSetting() {

        SharedPreferences textPreferences = getSharedPreferences("pref_settings", Context.MODE_PRIVATE);

        // Missing keys fall back to black and size 40.
        clrArabic = textPreferences.getInt("clr_arabic", Color.parseColor("#000000"));
        sizArabic = textPreferences.getInt("siz_arabic", 40);

    }


    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        showConfirmationDialog(position);
        // Returning true consumes the long press, so the same touch doesn't also trigger
        // onItemClick.
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, SurahActivity.class);
        // The bookmark's ayah index string, not its list position, tells SurahActivity where to
        // start.
        intent.putExtra("curr_position", dataListBookMarks.get(position).getAyahIndex());
        startActivityForResult(intent, 1000);
    }

    public void deleteEntry(int position) {
        // Deletes by the database id of the bookmark at that position, then populateData reloads
        // everything so positions match the database again.
        dbBookMark.Delete_BookMark(dataListBookMarks.get(position).getId());
        populateData();
    }

    public void showConfirmationDialog(final int position) {
        // Cancel has no listener and only dismisses the dialog; the positive button deletes, using
        // the position captured when the dialog was opened.
        new AlertDialog.Builder(this)
                .setTitle(R.string.dlg_ttl_delete)
                .setMessage(R.string.msg_delete_bookmark)
                .setNegativeButton(R.string.dlg_cancel, null)
                .setPositiveButton(R.string.dlg_yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        deleteEntry(position);
                    }
                }).show();
    }
}
