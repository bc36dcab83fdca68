/*
 * Robolectric tests of the settings screen, whose rows open dialogs that store choices as ints in
 * pref_settings. The tests check that each radio row saves its choice and checks the same button
 * again on reopening. They check that the colour dialog saves clr_english and that SurahActivity
 * then applies the stored translation, colour, sizes and theme font. They also check that the
 * checkbox rows toggle their flags and that the bookmarks row opens BookMarksActivity.
 */
package com.solvira.yaseen.Recitation.urdu;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.larswerkman.holocolorpicker.ColorPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLegacyTypeface;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadow.api.Shadow;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getSharedPreferences("pref_settings", Context.MODE_PRIVATE);
    private final SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();

    /**
     * Returns the latest dialog right after the click, without idling the looper, so the row must
     * show its dialog synchronously.
     */
    private AlertDialog openRow(int row) {
        settings.findViewById(row).performClick();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void eachRowStoresItsChoiceAndChecksItWhenOpenedAgain() {
        // Each entry is the row, its radio group, the button to check and the int to store. The
        // stored value cannot be read off the id name: radio15 stores 4 and radio31 stores 1.
        int[][] rows = {
                {R.id.Imagereciter, R.id.radioGroup1, R.id.radio2, 2},
                {R.id.Imageapplanguagelinear, R.id.radioGroup11, R.id.radio15, 4},
                {R.id.Imagetranslation, R.id.radioGroup21, R.id.radio25, 3},
                {R.id.Imagetheme, R.id.radioGroup31, R.id.radio31, 1},
                {R.id.Imagetranssize, R.id.radioGroup41, R.id.radio44, 4},
                {R.id.Imagearabsize, R.id.radioGroup60, R.id.radio61, 1}};
        String[] keys = {"reciter", "language", "translation", "theme", "translationsize", "arabsize"};
        for (int i = 0; i < rows.length; i++) {
            AlertDialog dialog = openRow(rows[i][0]);
            ((RadioGroup) dialog.findViewById(rows[i][1])).check(rows[i][2]);
            // The choice must already be stored after checking and dismissing; reopening the row
            // must then show the same button checked.
            dialog.dismiss();
            assertEquals(keys[i], rows[i][3], prefs.getInt(keys[i], -1));
            assertEquals(keys[i], rows[i][2], ((RadioGroup) openRow(rows[i][0]).findViewById(rows[i][1])).getCheckedRadioButtonId());
        }
    }

    @Test
    public void colourOkStoresThePickedColourAndTheReaderShowsTheChoices() {
        ColorPicker picker = openRow(R.id.Imagetrancolor).findViewById(R.id.pickr);
        picker.setColor(Color.BLUE);
        // OK saves the picker's colour, so the check compares against the picker's own getColor
        // value rather than Color.BLUE.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.buttonok).performClick();
        assertEquals(picker.getColor(), prefs.getInt("clr_english", 0));
        // Translation 4, translation size 0, Arabic size 1 and theme 2 are written directly. The
        // reader below must then show Indonesian text at size 8 in the saved colour, and Arabic at
        // size 25 in KANEEZ.TTF.
        prefs.edit().putInt("translation", 4).putInt("translationsize", 0).putInt("arabsize", 1).putInt("theme", 2).commit();

        // Every audio source gets a 60000 ms duration, so the reader's MediaPlayer can prepare
        // under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(60000, 0));
        Intent intent = new Intent(app, SurahActivity.class).putExtra("curr_position", "0");
        SurahActivity reader = Robolectric.buildActivity(SurahActivity.class, intent).setup().get();
        // The translation box starts unchecked, so a click turns the translation on.
        reader.findViewById(R.id.chk_translation).performClick();
        ListView list = reader.findViewById(R.id.lesson_list);
        TextView translation = list.getAdapter().getView(0, null, list).findViewById(R.id.english_text);
        TextView arabic = list.getAdapter().getView(0, null, list).findViewById(R.id.timersel);

        assertEquals("Indonesian 0", translation.getText().toString());
        assertEquals(picker.getColor(), translation.getCurrentTextColor());
        assertEquals(8f, translation.getTextSize(), 0f);
        assertEquals(25f, arabic.getTextSize(), 0f);
        assertEquals("KANEEZ.TTF", ((ShadowLegacyTypeface) Shadow.extract(arabic.getTypeface())).getFontDescription().getFamilyName());
    }

    @Test
    public void boxesStoreTheirFlagsAndTheBookmarksRowOpensBookmarks() {
        // A click on the transliteration row and one on the Urdu row set Imagetransliter,
        // Imageaudio and Imagelanguage to 1.
        settings.findViewById(R.id.Imagetransliterlinear).performClick();
        settings.findViewById(R.id.Imageurdulinear).performClick();
        assertEquals(1, prefs.getInt("Imagetransliter", 0));
        assertEquals(1, prefs.getInt("Imageaudio", 0));
        assertEquals(1, prefs.getInt("Imagelanguage", 0));

        // A second click on the Urdu row clears Imagelanguage back to 0.
        settings.findViewById(R.id.Imageurdulinear).performClick();
        assertEquals(0, prefs.getInt("Imagelanguage", 1));

        settings.findViewById(R.id.Imagebook).performClick();
        assertEquals(BookMarksActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }
}
