/*
 * Robolectric tests of the reading reminder: the settings dialog that edits it, MyService posting
 * the next reminder as notification 1, and the minute tick that either notifies or opens the
 * dashboard. The state lives in pref_settings as hour and min, and as one flag per weekday keyed
 * "1" to "7" following Calendar's Sunday-to-Saturday numbers. Imagenotify turns the reminder on or
 * off, and notifiorlanch chooses notify (0) or launch (1). setUp seeds these and starts and binds
 * the service. setClock shifts the default time zone so that local time falls on a chosen weekday
 * and minute, and restoreClock undoes that after each test.
 */
package com.solvira.yaseen.Recitation.urdu;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.TimePicker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getSharedPreferences("pref_settings", Context.MODE_PRIVATE);
    private final TimeZone zone = TimeZone.getDefault();
    private MyService service;
    private ShadowNotificationManager notifications;

    @Before
    public void setUp() {
        // comefirstsplash at 1 marks the first-launch setup as done, as SplashActivityTest shows,
        // and the loop below enables all seven weekday flags.
        SharedPreferences.Editor editor = prefs.edit().putInt("hour", 8).putInt("min", 0).putInt("Imagenotify", 1)
                .putInt("notifiorlanch", 1).putInt("comefirstsplash", 1).putInt("comefirst", 1);
        for (int day = 1; day <= 7; day++) {
            editor.putInt(day + "", 1);
        }
        editor.commit();
        // Start id 1 and flags 0 are passed, and the binder is registered so that a bindService
        // call from SettingsActivity reaches this same service instance.
        service = Robolectric.buildService(MyService.class).create().startCommand(0, 1).get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MyService.class), service.onBind(null));
        notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    @After
    public void restoreClock() {
        TimeZone.setDefault(zone);
    }

    /** The host's clock: shifts the local time to the given weekday, hour and minute. */
    private static void setClock(int dayOfWeek, int hour, int minute) {
        long week = 7 * 24 * 3600_000L;
        // The epoch began on a Thursday 00:00 UTC, four days after a Sunday; so current millis
        // minus three days, taken modulo a week, is the time since the latest Sunday 00:00 UTC
        // (millis 0 gives 4 days).
        long sinceSunday = Math.floorMod(System.currentTimeMillis() - 3 * 24 * 3600_000L, week);
        // Calendar.SUNDAY is 1, so dayOfWeek minus 1 counts days from Sunday.
        long wanted = ((dayOfWeek - 1) * 24 * 60 + hour * 60 + minute) * 60_000L;
        // The offset is the wanted time since Sunday minus the real one. For example, at Wednesday
        // 10:00 UTC (3 d 10 h) with Monday 22:00 wanted (1 d 22 h), the offset is -36 h. The
        // offset stays under a week either way, so it fits in an int.
        TimeZone.setDefault(new SimpleTimeZone((int) (wanted - sinceSunday), "host"));
    }

    /**
     * Reads one field of notification 1, or returns null when nothing is posted under that id.
     */
    private String text(String key) {
        Notification notification = notifications.getNotification(1);
        return notification == null ? null : notification.extras.getCharSequence(key).toString();
    }

    /**
     * Clicking the Imagenotify row should show the reminder dialog, and idling lets any posted
     * work finish before the latest dialog is taken.
     */
    private AlertDialog openReminderDialog() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.Imagenotify).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void doneStoresTheReminderAndPostsTheNextTime() {
        // Key "3" is turned off before opening and shows as checkBox2 unchecked, while unchecking
        // checkBox7 later stores 0 under key "1"; so box numbers do not match day keys.
        prefs.edit().putInt("3", 0).commit();
        AlertDialog dialog = openReminderDialog();
        assertEquals("8", ((TextView) dialog.findViewById(R.id.texthour)).getText().toString());
        assertEquals(false, ((CheckBox) dialog.findViewById(R.id.checkBox2)).isChecked());
        assertEquals(true, ((CheckBox) dialog.findViewById(R.id.checkBox3)).isChecked());

        dialog.findViewById(R.id.pickertimer).performClick();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.timersel).getVisibility());
        TimePicker picker = dialog.findViewById(R.id.timePicker3);
        picker.setHour(21);
        picker.setMinute(30);
        ((CheckBox) dialog.findViewById(R.id.checkBox7)).setChecked(false);
        // Monday ("2") at 22:00 is past the new 21:30, and Tuesday ("3") is off, so the next
        // reminder falls on Wednesday.
        setClock(Calendar.MONDAY, 22, 0);
        dialog.findViewById(R.id.textViewdone).performClick();

        assertEquals(21, prefs.getInt("hour", 0));
        assertEquals(30, prefs.getInt("min", 0));
        assertEquals(0, prefs.getInt("1", 1));
        assertEquals(0, prefs.getInt("3", 1));
        assertEquals(1, prefs.getInt("4", 0));
        assertEquals("Next Tilawat Time", text(Notification.EXTRA_TITLE));
        // The text is the weekday name, padding spaces, then a 12-hour time.
        assertEquals("Wednesday       09:30 PM", text(Notification.EXTRA_TEXT));
    }

    @Test
    public void turningTheReminderOffCancelsItAndStopsTheService() {
        setClock(Calendar.MONDAY, 7, 0);
        // A reminder is posted first, so the test can see that switching it off removes
        // notification 1.
        service.notifialert(1);
        AlertDialog dialog = openReminderDialog();

        ((CheckBox) dialog.findViewById(R.id.checkBox8)).setChecked(false);
        dialog.findViewById(R.id.textViewdone).performClick();

        assertEquals(0, prefs.getInt("Imagenotify", 1));
        assertNull(notifications.getNotification(1));
        // Turning the reminder off must also stop MyService.
        assertEquals(MyService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void turnedOffBeforeTheFirstNoticeTheReminderStaysOffAtTheNextLaunch() {
        // Without comefirstsplash the next splash acts as a first launch, which writes defaults
        // with Imagenotify 1 and starts MyService; the off setting saved here must win over that.
        prefs.edit().remove("comefirstsplash").commit();
        AlertDialog dialog = openReminderDialog();
        ((CheckBox) dialog.findViewById(R.id.checkBox8)).setChecked(false);
        dialog.findViewById(R.id.textViewdone).performClick();
        // Clearing the recorded starts means only a service started by the splash below would be
        // seen.
        shadowOf(app).clearStartedServices();

        Robolectric.buildActivity(SplashActivity.class).setup();

        assertEquals(0, prefs.getInt("Imagenotify", 1));
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void leavingTheSettingsReleasesTheServiceConnection() {
        ActivityController<SettingsActivity> settings = Robolectric.buildActivity(SettingsActivity.class).setup();
        settings.get().findViewById(R.id.Imagenotify).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        settings.pause().stop().destroy();
        // Destroying the settings screen must unbind the connection made when the reminder dialog
        // opened.
        assertEquals(0, shadowOf(app).getBoundServiceConnections().size());
    }

    /**
     * Moves the clock, has the service post the reminder, and returns the first word of its text,
     * which is the weekday name.
     */
    private String nextReminder(int dayOfWeek, int hour, int minute) {
        setClock(dayOfWeek, hour, minute);
        service.notifialert(1);
        return text(Notification.EXTRA_TEXT).split(" ")[0];
    }

    @Test
    public void nextReminderDayIsTheNextEnabledDayFromTodayOrTomorrow() {
        // With all days on and the time at 08:00: Sunday 07:59 still counts today, while exactly
        // 08:00 has passed and gives Monday. Saturday 09:00 wraps to Sunday, and with Sunday and
        // Monday off it wraps on to Tuesday.
        assertEquals("Sunday", nextReminder(Calendar.SUNDAY, 7, 59));
        assertEquals("Monday", nextReminder(Calendar.SUNDAY, 8, 0));
        assertEquals("Sunday", nextReminder(Calendar.SATURDAY, 9, 0));
        prefs.edit().putInt("1", 0).putInt("2", 0).commit();
        assertEquals("Tuesday", nextReminder(Calendar.SATURDAY, 9, 0));
    }

    /**
     * Moves the clock and broadcasts ACTION_TIME_TICK; idling the looper delivers it to whatever
     * receiver the running reminder code registered.
     */
    private void tick(int dayOfWeek, int hour, int minute) {
        setClock(dayOfWeek, hour, minute);
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void minuteTickAtTheSetTimeNotifiesInNotifyMode() {
        // Mode 0 must post the "Its Tilawat Time" notification and start no activity.
        prefs.edit().putInt("notifiorlanch", 0).commit();
        tick(Calendar.THURSDAY, 8, 0);

        assertEquals("Its Tilawat Time", text(Notification.EXTRA_TITLE));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void minuteTickAtTheSetTimeOpensTheDashboardInLaunchModeOnEnabledDaysAtTheSetMinuteOnly() {
        // Thursday ("5") is off, so Thursday 08:00 starts nothing, and Friday 08:01 is the wrong
        // minute. Only Friday 08:00 opens the dashboard, tagged commingfrom=service.
        prefs.edit().putInt("5", 0).commit();
        tick(Calendar.THURSDAY, 8, 0);
        assertNull(shadowOf(app).getNextStartedActivity());

        tick(Calendar.FRIDAY, 8, 1);
        assertNull(shadowOf(app).getNextStartedActivity());
        tick(Calendar.FRIDAY, 8, 0);
        Intent dashboard = shadowOf(app).getNextStartedActivity();
        assertEquals(DashboardActivity.class.getName(), dashboard.getComponent().getClassName());
        assertEquals("service", dashboard.getStringExtra("commingfrom"));
    }
}
