/*
 * Robolectric tests of the splash screen's first-launch setup and its hand-off to the dashboard.
 * setUp gives every audio a 3000 ms length, so the splash sound ends after 3 s of idled looper
 * time, which is when the dashboard should start. The comefirstsplash preference decides the path.
 * Without it, defaults are written and MyService is started; with it, stored settings are left as
 * they are and no service starts.
 */
package com.solvira.yaseen.Recitation.urdu;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private SharedPreferences prefs;

    @Before
    public void setUp() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(3000, 0));
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("pref_settings", Context.MODE_PRIVATE);
    }

    @Test
    public void firstLaunchStoresDefaultsStartsServiceAndOpensDashboardWhenBismillahEnds() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        // The defaults are 08:00, all seven weekdays enabled, launch mode, and the reminder on.
        assertEquals(8, prefs.getInt("hour", -1));
        assertEquals(0, prefs.getInt("min", -1));
        for (int day = 1; day <= 7; day++) {
            assertEquals(1, prefs.getInt(day + "", 0));
        }
        assertEquals(1, prefs.getInt("notifiorlanch", 0));
        assertEquals(1, prefs.getInt("Imagenotify", 0));
        assertEquals(MyService.class.getName(), shadowOf(splash).getNextStartedService().getComponent().getClassName());
        // No activity starts yet, because the dashboard waits for the audio to finish.
        assertNull(shadowOf(splash).getNextStartedActivity());

        // Three seconds matches the 3000 ms length set in setUp.
        shadowOf(splash.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent dashboard = shadowOf(splash).getNextStartedActivity();
        assertEquals(DashboardActivity.class.getName(), dashboard.getComponent().getClassName());
        // commingfrom=splash marks this start apart from the reminder's "service" start, which
        // opens the reader at once.
        assertEquals("splash", dashboard.getStringExtra("commingfrom"));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void laterLaunchKeepsSettingsAndStartsNoService() {
        // A stored hour of 6 must survive, showing that defaults are not rewritten on a later
        // launch.
        prefs.edit().putInt("comefirstsplash", 1).putInt("hour", 6).commit();

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        assertEquals(6, prefs.getInt("hour", -1));
        assertNull(shadowOf(splash).getNextStartedService());
    }
}
