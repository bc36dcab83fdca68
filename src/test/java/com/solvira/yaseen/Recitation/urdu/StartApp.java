/*
 * Drives a launch from SplashActivity to the screen it hands over to and prints that screen's
 * buttons. After 60 s of idled looper time, the next started intent names the target class. That
 * class is then built with the same intent so its extras reach it, and print walks the decor view
 * depth-first, listing each Button's label in layout order.
 */
package com.solvira.yaseen.Recitation.urdu;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** Starts the app as a launcher would, in Robolectric, and prints the screen it reaches: `mvn -q test -Dtest=StartApp`. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws ClassNotFoundException {
        // the host's part: a device's decoder would give each audio its length
        ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(60000, 0));
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Idling 60 s covers the 60000 ms audio length set above, after which the splash should
        // have started its next screen.
        shadowOf(splash.getMainLooper()).idleFor(Duration.ofSeconds(60));
        Intent next = shadowOf(splash).getNextStartedActivity();
        // asSubclass throws if the started component is not an Activity, and Class.forName throws
        // if the class is absent.
        Class<? extends Activity> shown = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        Activity screen = Robolectric.buildActivity(shown, next).setup().get();
        System.out.println("On screen: " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView());
    }

    /**
     * A Button is printed and not descended into; other views that are not groups are skipped.
     */
    private static void print(View view) {
        if (view instanceof Button) {
            System.out.println("  [" + ((Button) view).getText() + "]");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
