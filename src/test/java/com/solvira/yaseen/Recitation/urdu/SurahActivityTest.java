/*
 * Robolectric tests of SurahActivity, the reader that lists the surah's ayahs and plays a
 * recitation in which each ayah has a time slice, highlighting the row being recited. setUp gives
 * every audio a 60 s length and records each MediaPlayer as it is created. The helpers open the
 * reader at a start position, render rows through the adapter, find the highlighted row by its
 * #91ffa6 background, advance the main looper and call the long-press listener directly. The tests
 * cover playback timing, the last ayah, taps, the sound and translation boxes, Urdu audio,
 * bookmarking, repeat and the promotion buttons.
 */
package com.solvira.yaseen.Recitation.urdu;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.eAlim.utils.ArabicUtilities;
import com.solvira.yaseen.Recitation.urdu.db.BookMark;
import com.solvira.yaseen.Recitation.urdu.db.BookMarkDBHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SurahActivityTest {

    /**
     * Filled in creation order by the create listener, so player() returns the most recently
     * created player.
     */
    private final List<MediaPlayer> players = new ArrayList<>();
    private final Context app = RuntimeEnvironment.getApplication();
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(60000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        prefs = app.getSharedPreferences("pref_settings", Context.MODE_PRIVATE);
    }

    private SurahActivity open(String position) {
        Intent intent = new Intent(app, SurahActivity.class).putExtra("curr_position", position);
        return Robolectric.buildActivity(SurahActivity.class, intent).setup().get();
    }

    private static ListView list(SurahActivity reader) {
        return reader.findViewById(R.id.lesson_list);
    }

    private static View row(SurahActivity reader, int position) {
        return list(reader).getAdapter().getView(position, null, list(reader));
    }

    /**
     * Renders each row afresh through getView with no recycled view and returns the first whose
     * list_item background is #91ffa6, or -1 if none is.
     */
    private static int highlighted(SurahActivity reader) {
        for (int position = 0; position < list(reader).getCount(); position++) {
            ColorDrawable background = (ColorDrawable) row(reader, position).findViewById(R.id.list_item).getBackground();
            if (background.getColor() == Color.parseColor("#91ffa6")) {
                return position;
            }
        }
        return -1;
    }

    /**
     * Runs main-looper tasks due within the given time; with 0 it runs only tasks already due.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private MediaPlayer player() {
        return players.get(players.size() - 1);
    }

    /**
     * Invokes the listener directly with no view, passing the position as both position and id.
     */
    private static void longPress(SurahActivity reader, int position) {
        list(reader).getOnItemLongClickListener().onItemLongClick(list(reader), null, position, position);
    }

    @Test
    public void readerListsTheSurahAndPlaysItSliceBySlice() {
        SurahActivity reader = open("0");

        // 84 rows, positions 0 to 83; each row's Arabic text ends with its number in parentheses,
        // as in the last row.
        assertEquals(84, list(reader).getCount());
        assertEquals("عربي 83(83)", ((TextView) row(reader, 83).findViewById(R.id.timersel)).getText().toString());
        assertEquals(R.raw.qari_basit_rehman, shadowOf(player()).getSourceResId());
        assertTrue(player().isPlaying());
        assertEquals(0, highlighted(reader));

        // Each slice of this recitation lasts 500 ms: row 1 is lit after 500 ms, and row 3 after
        // 1500 ms in all.
        idle(500);
        assertEquals(1, highlighted(reader));
        idle(1000);
        assertEquals(3, highlighted(reader));
    }

    @Test
    public void readerFinishesAfterTheLastAyah() {
        // Starting at 83, the last ayah, the reader must not finish at 400 ms but must finish once
        // its 500 ms slice ends.
        SurahActivity reader = open("83");
        idle(400);
        assertFalse(reader.isFinishing());
        idle(100);
        assertTrue(reader.isFinishing());
    }

    @Test
    public void tapJumpsToTheAyahAndPlaysFromIt() {
        SurahActivity reader = open("0");

        // Tapping row 10 seeks to 10 × 500 = 5000 ms; idle(0) runs the update the tap posted.
        list(reader).performItemClick(null, 10, 10);
        idle(0);

        assertEquals(10, highlighted(reader));
        assertEquals(5000, player().getCurrentPosition());
        idle(500);
        assertEquals(11, highlighted(reader));
    }

    @Test
    public void soundBoxPausesAndResumes() {
        SurahActivity reader = open("0");
        CheckBox sound = reader.findViewById(R.id.chk_sound);

        // While paused the highlight stays on row 0 however long the looper runs, and resuming
        // continues from that slice.
        sound.setChecked(false);
        assertFalse(player().isPlaying());
        idle(2000);
        assertEquals(0, highlighted(reader));

        sound.setChecked(true);
        assertTrue(player().isPlaying());
        idle(500);
        assertEquals(1, highlighted(reader));
    }

    @Test
    public void translationBoxShowsTheChosenTranslationAndTransliteration() {
        // Translation 2 is the Urdu text, and transliteration is switched on; the translation view
        // stays hidden until the box is checked, and urdu_text carries the transliteration.
        prefs.edit().putInt("translation", 2).putInt("Imagetransliter", 1).commit();
        SurahActivity reader = open("0");
        assertEquals(View.GONE, row(reader, 4).findViewById(R.id.english_text).getVisibility());

        ((CheckBox) reader.findViewById(R.id.chk_translation)).setChecked(true);

        TextView translation = row(reader, 4).findViewById(R.id.english_text);
        assertEquals(View.VISIBLE, translation.getVisibility());
        assertEquals("اردو 4", translation.getText().toString());
        assertEquals("Transliteration 4", ((TextView) row(reader, 4).findViewById(R.id.urdu_text)).getText().toString());
    }

    @Test
    public void urduAudioSettingPlaysTheUrduRecitationByItsPointers() {
        // Imagelanguage 1 switches to the Urdu recitation, whose slices follow their own pointers:
        // row 0 still holds at 500 ms and row 1 is reached by 600 ms.
        prefs.edit().putInt("Imagelanguage", 1).commit();
        SurahActivity reader = open("0");

        assertEquals(R.raw.surahrehmanurdu, shadowOf(player()).getSourceResId());
        idle(500);
        assertEquals(0, highlighted(reader));
        idle(100);
        assertEquals(1, highlighted(reader));
    }

    @Test
    public void longPressOnTheCurrentAyahAddsABookmark() {
        SurahActivity reader = open("0");
        // Tapping row 7 makes it the current ayah; a long press on another row shows no dialog,
        // while one on row 7 opens a menu whose first item saves the bookmark.
        list(reader).performItemClick(null, 7, 7);

        longPress(reader, 3);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        longPress(reader, 7);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);

        List<BookMark> bookmarks = new BookMarkDBHandler(app).Get_BookMarks();
        assertEquals(1, bookmarks.size());
        assertEquals("7", bookmarks.get(0).getAyahIndex());
        // The name is the row text passed through ArabicUtilities.reshape, so it differs from the
        // plain string, and the index is stored as the text "7".
        assertEquals(ArabicUtilities.reshape("(7) عربي 7"), bookmarks.get(0).getName());
        assertNotEquals("(7) عربي 7", bookmarks.get(0).getName());
    }

    @Test
    public void repeatReplaysTheCurrentSliceUntilTurnedOff() {
        SurahActivity reader = open("0");
        // The second menu item turns repeat on, so after 1500 ms row 0 is still lit.
        longPress(reader, 0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);

        idle(1500);
        assertEquals(0, highlighted(reader));

        longPress(reader, 0);
        // On the next long press the same item reads dlg_disable_repeat and turns repeat off,
        // after which row 1 is reached within 500 ms.
        assertEquals(app.getString(R.string.dlg_disable_repeat), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems()[1]);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        idle(500);
        assertEquals(1, highlighted(reader));
    }

    @Test
    public void promotionButtonsLaunchAnInstalledAppOrOpenItsStorePage() {
        // One promoted package is installed with a launcher activity, so its button launches it;
        // the second button's package is not installed, so it opens its store page.
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.sixkalimas.DuaAzkar.niceRecitation";
        shadowOf(app.getPackageManager()).installPackage(installed);
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = installed.packageName;
        launcher.activityInfo.name = installed.packageName + ".Main";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(installed.packageName), launcher);
        SurahActivity reader = open("0");

        reader.findViewById(R.id.btn_surah_1).performClick();
        assertEquals(installed.packageName, shadowOf(reader).getNextStartedActivity().getComponent().getPackageName());

        reader.findViewById(R.id.btn_surah_2).performClick();
        Intent store = shadowOf(reader).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.ayatulkursi.Recitation.urdu", store.getDataString());
    }
}
