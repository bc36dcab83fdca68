/*
 * Renders verse rows: each row shows an Arabic line joined to its index label and, when
 * translation is on, a translation line and optionally a transliteration line. Fonts, sizes, color
 * and the chosen translation are reread from the pref_settings store on every getView call, so
 * settings changed elsewhere apply to rows drawn afterwards. setSelectedItem marks one position
 * that gets a highlight background, while every other row is set to transparent.
 */
package com.solvira.yaseen.Recitation.urdu.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvira.yaseen.Recitation.urdu.R;

import java.util.List;

public class SurahListAdapter extends ArrayAdapter<String>
{
    // Declare Variables

    private Context context;
    private TextView txtLanguage;
    private int layoutResourceId;
    private SharedPreferences textPreferences; // for text setting objects

    private List<String> dataListArabic, dataListEnglish, dataListUrdu, dataListMaly, dataListIndo,listtranlitration,indexListAyah;
    private Boolean isTranslation;
    private int selectedItem,clrLanguage,sizLanguage,Translation, arabsize;
    TextView txtArabic ,txttrans;


    @SuppressWarnings("unchecked")
    public SurahListAdapter(final Context context, final int layoutResourceId,
                            final Boolean Translation, final List<String>... dataList) {
        // ArrayAdapter counts the Arabic list, so its length sets how many rows appear, and the
        // index list must be at least as long.
        super(context, layoutResourceId, dataList[1]);
        this.context = context;
        this.layoutResourceId = layoutResourceId;
        this.isTranslation = Translation;

        textPreferences = context.getSharedPreferences("pref_settings",
                Context.MODE_PRIVATE);

        // Seven lists are taken as index, Arabic, English, Urdu, Maly, Indo and transliteration,
        // in that order; any other count keeps only the first two.
        if (dataList.length == 7) {
            this.indexListAyah = dataList[0];
            this.dataListArabic = dataList[1];
            this.dataListEnglish = dataList[2];
            this.dataListUrdu = dataList[3];
            this.dataListMaly = dataList[4];
            this.dataListIndo = dataList[5];
            this.listtranlitration = dataList[6];
        } else {
            this.indexListAyah = dataList[0];
            this.dataListArabic = dataList[1];
        }

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            LayoutInflater inflater = ((Activity)this.context).getLayoutInflater();
            convertView = inflater.inflate(layoutResourceId, parent, false);
        }


        txtArabic = (TextView)convertView.findViewById(R.id.timersel);
        txtArabic.setText(dataListArabic.get(position) + indexListAyah.get(position));
        // This must run before the translation branch because it loads Translation, sizLanguage,
        // clrLanguage and arabsize from preferences; it also sets the typeface on the Arabic view
        // just found.
        initStateFromPreferencesSetting(context);
        txtLanguage = (TextView) convertView.findViewById(R.id.english_text);
        txtArabic.setTextSize(arabsize);

        if (isTranslation) {
            // Translation values 0, 2, 3 and 4 pick English, Urdu, Maly and Indo; any other value
            // leaves whatever text the possibly recycled view already had.
            if (Translation == 0)
                txtLanguage.setText(dataListEnglish.get(position));
            if (Translation == 4)
                txtLanguage.setText(dataListIndo.get(position));
            if (Translation == 3)
                txtLanguage.setText(dataListMaly.get(position));
            if (Translation == 2)
                txtLanguage.setText(dataListUrdu.get(position));
            txtLanguage.setVisibility(View.VISIBLE);
            txtLanguage.setTextSize(sizLanguage);
            txtLanguage.setTextColor(clrLanguage);



            // Transliteration is filled only when the Imagetransliter preference is 1, and it
            // reuses the translation text size.
            if (textPreferences.getInt("Imagetransliter", 0) == 1) {

                txttrans = (TextView) convertView.findViewById(R.id.urdu_text);
                txttrans.setText(listtranlitration.get(position));
                txttrans.setTextSize(sizLanguage);

            }


        }

        // selectedItem starts at 0, so the first row is highlighted until setSelectedItem is
        // called; the else branch clears recycled views that were highlighted before.
        if (position == selectedItem) {
            LinearLayout listItem = (LinearLayout) convertView
                    .findViewById(R.id.list_item);
            listItem.setBackgroundColor(Color.parseColor("#91ffa6"));
        } else {
            LinearLayout listItem = (LinearLayout) convertView
                    .findViewById(R.id.list_item);
            listItem.setBackgroundColor(Color.TRANSPARENT);
        }


        return convertView;
    }

    public void initStateFromPreferencesSetting(Context context) {

        // Theme values 0 to 3 each load a different font file from assets; any other value keeps
        // the view's current typeface.
        if (textPreferences.getInt("theme", 0) == 0) {
            txtArabic.setTypeface(Typeface.createFromAsset(context.getAssets(), "AL-MUSHAF.TTF"));
        }
        if (textPreferences.getInt("theme", 0) == 1) {
            txtArabic.setTypeface(Typeface.createFromAsset(context.getAssets(), "AASAR.TTF"));
        }
        if (textPreferences.getInt("theme", 0) == 2) {
            txtArabic.setTypeface(Typeface.createFromAsset(context.getAssets(), "KANEEZ.TTF"));
        }
        if (textPreferences.getInt("theme", 0) == 3) {
            txtArabic.setTypeface(Typeface.createFromAsset(context.getAssets(), "noorehira.ttf"));
        }


        clrLanguage = textPreferences.getInt("clr_english", Color.parseColor("#ff0000"));
        sizLanguage = textPreferences.getInt("translationsize", 2);
        // Stored sizes are steps, not text sizes: the default step 2 gives (2 + 2) * 4 = 16 for
        // translation text, and step 0 gives 8.
        sizLanguage = (sizLanguage + 2) * 4;

        arabsize = textPreferences.getInt("arabsize", 2);
        // Arabic uses a larger scale: the default step 2 gives (2 + 4) * 5 = 30, and step 0 gives
        // 20.
        arabsize = (arabsize + 4) * 5;

        Translation = textPreferences.getInt("translation", 0);

    }

    public void setSelectedItem(int position) {
        this.selectedItem = position;
    }
}
