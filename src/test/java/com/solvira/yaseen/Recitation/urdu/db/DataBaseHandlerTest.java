/*
 * Checks, on Robolectric's application context, how DataBaseHandler keeps string settings. Each
 * test builds handlers for a version string, stores or clears values, then reads them back through
 * a fresh handler or straight from the preference files to see what persists, what is trimmed and
 * what a version change resets.
 */
package com.solvira.yaseen.Recitation.urdu.db;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DataBaseHandlerTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void storeKeepsItsValuesUntilTheVersionChanges() {
        DataBaseHandler store = new DataBaseHandler(app, "1");
        assertEquals("1", store.getValueForKey("dataBaseVersion"));
        assertEquals("0", store.getValueForKey("access_expires"));
        // Stored with spaces on both sides; the fresh same-version handler below is expected to
        // return it trimmed.
        store.updateValueForKey("access_token", " abc ");

        assertEquals("abc", new DataBaseHandler(app, "1").getValueForKey("access_token"));

        // Moving from version 1 to 2 is expected to reset access_token to empty and record the new
        // version.
        DataBaseHandler upgraded = new DataBaseHandler(app, "2");
        assertEquals("", upgraded.getValueForKey("access_token"));
        assertEquals("2", upgraded.getValueForKey("dataBaseVersion"));
    }

    @Test
    public void unknownKeyIsStoredAsDefaultAndTheScoreListClears() {
        DataBaseHandler store = new DataBaseHandler(app, "1");
        // An unknown key is expected to come back as DEFAULT and be written under its own name in
        // MEETING_AAP_SETTINGS.
        assertEquals("DEFAULT", store.getValueForKey("nickname"));
        assertEquals("DEFAULT", app.getSharedPreferences("MEETING_AAP_SETTINGS", Context.MODE_PRIVATE).getString("nickname", null));

        // Clearing the score list is expected to leave DEFAULT under the call-log key of the same
        // name.
        store.clearScoreList();
        assertEquals("DEFAULT", app.getSharedPreferences("MEETING_AAP_CCALL_LOG", Context.MODE_PRIVATE)
                .getString("MEETING_AAP_CCALL_LOG", null));
    }
}
