/*
 * Robolectric tests of the dashboard and its quit dialog. Buttons are pressed with performClick,
 * and the click helper reads the intent the activity started as a result. The tests cover the
 * button targets and store links, and the reader started for result 1000, whose return must log
 * one entry under the tag checked. They also cover the reader opening at once when the start
 * intent carries commingfrom=service, and the back key opening QuitDialog for result 500. The last
 * test covers QuitDialog's promoted-app image, which changes on a timer that must stop when the
 * dialog is destroyed.
 */
package com.solvira.yaseen.Recitation.urdu;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DashboardActivityTest {

    /**
     * JUnit makes a new instance for each test method, so every test gets a freshly set-up
     * dashboard.
     */
    private final DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();

    /**
     * Returns the next recorded activity intent after the click, or null if none was started; each
     * call takes that intent off the shadow's queue, so later calls see only newer starts.
     */
    private Intent click(Activity activity, int button) {
        activity.findViewById(button).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void buttonsOpenTheirScreensAndStorePages() {
        assertEquals(BookMarksActivity.class.getName(), click(dashboard, R.id.btn_bookmarknow).getComponent().getClassName());
        assertEquals(SettingsActivity.class.getName(), click(dashboard, R.id.btn_settingsnow).getComponent().getClassName());
        assertEquals("https://play.google.com/store/apps/details?id=com.solvira.yaseen.Recitation.urdu",
                click(dashboard, R.id.btn_ratenow).getDataString());
        assertEquals("market://search?q=pub:\"Sample Studio\"", click(dashboard, R.id.btn_more).getDataString());
        // The share button wraps its send intent in a chooser, so the real intent is read from
        // EXTRA_INTENT and carries the store link as its text.
        Intent chooser = click(dashboard, R.id.chain);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://play.google.com/store/apps/details?id=com.solvira.yaseen.Recitation.urdu",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void playOpensTheReaderAtTheStartAndItsReturnAsksForAnInterstitial() {
        dashboard.findViewById(R.id.btn_playnow).performClick();
        ShadowActivity.IntentForResult reader = shadowOf(dashboard).getNextStartedActivityForResult();
        assertEquals(SurahActivity.class.getName(), reader.intent.getComponent().getClassName());
        assertEquals("0", reader.intent.getStringExtra("curr_position"));
        assertEquals(1000, reader.requestCode);

        // Even a cancelled return from the reader must produce exactly one log entry under that
        // tag.
        shadowOf(dashboard).receiveResult(reader.intent, Activity.RESULT_CANCELED, null);
        assertEquals(1, ShadowLog.getLogsForTag("Chartboost").size());
    }

    @Test
    public void startedByTheReminderItOpensTheReaderAtOnce() {
        Intent intent = new Intent().putExtra("commingfrom", "service");
        // The extra is passed in at build time, so the reader has to start during setup itself
        // with no click.
        DashboardActivity started = Robolectric.buildActivity(DashboardActivity.class, intent).setup().get();

        Intent reader = shadowOf(started).getNextStartedActivity();
        assertEquals(SurahActivity.class.getName(), reader.getComponent().getClassName());
        assertEquals("0", reader.getStringExtra("curr_position"));
    }

    @Test
    public void backAsksTheQuitDialogWhichReturnsOkToQuit() {
        dashboard.onBackPressed();
        ShadowActivity.IntentForResult quit = shadowOf(dashboard).getNextStartedActivityForResult();
        assertEquals(QuitDialog.class.getName(), quit.intent.getComponent().getClassName());
        assertEquals(500, quit.requestCode);

        // The dialog is built from the very intent the dashboard sent, and its confirm view must
        // set RESULT_OK and finish it.
        QuitDialog dialog = Robolectric.buildActivity(QuitDialog.class, quit.intent).setup().get();
        dialog.findViewById(R.id.picktimeclick).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
        assertTrue(dialog.isFinishing());

        // Only RESULT_OK should end the dashboard; a cancelled result leaves it running.
        shadowOf(dashboard).receiveResult(quit.intent, Activity.RESULT_CANCELED, null);
        assertFalse(dashboard.isFinishing());
    }

    @Test
    public void quitDialogRatesThisAppAndItsCyclingImageOpensTheAppItShows() {
        ActivityController<QuitDialog> controller = Robolectric.buildActivity(QuitDialog.class).setup();
        QuitDialog dialog = controller.get();
        String store = "https://play.google.com/store/apps/details?id=";
        assertEquals(store + "com.solvira.yaseen.Recitation.urdu", click(dialog, R.id.btn_ratenow).getDataString());
        // At start the image links to the first promoted app.
        assertEquals(store + "com.solvira.muhammad.recitation.urdu", click(dialog, R.id.dialog_image).getDataString());

        // After 1000 ms the image shows the second app; 8000 ms later, 9000 ms in all, it has
        // cycled back to the first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(store + "com.solvira.yusuf.Recitation.Urdu", click(dialog, R.id.dialog_image).getDataString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(8000));
        assertEquals(store + "com.solvira.muhammad.recitation.urdu", click(dialog, R.id.dialog_image).getDataString());

        // Once the dialog is destroyed, a further 2000 ms must not advance the image, so its timer
        // has to be removed on teardown.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(store + "com.solvira.muhammad.recitation.urdu", click(dialog, R.id.dialog_image).getDataString());
    }
}
