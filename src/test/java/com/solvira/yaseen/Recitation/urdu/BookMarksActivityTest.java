/*
 * Robolectric tests of the bookmarks screen. Each test first seeds the bookmark database through
 * BookMarkDBHandler and then builds BookMarksActivity, so the list is filled from those rows
 * during setup. The tests check that the list or the status text is shown, and that tapping a row
 * starts SurahActivity for a result with that row's ayah index. They also check that a long press
 * deletes a row only once the confirmation dialog's positive button is pressed.
 */
package com.solvira.yaseen.Recitation.urdu;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.solvira.yaseen.Recitation.urdu.db.BookMark;
import com.solvira.yaseen.Recitation.urdu.db.BookMarkDBHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BookMarksActivityTest {

    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Rows are added before the activity is built, because the tests expect the list to show them
     * right after setup; with no arguments the database gets no rows.
     */
    private BookMarksActivity openWith(String... positions) {
        for (String position : positions) {
            new BookMarkDBHandler(app).Add_BookMark(new BookMark("Ayah " + position, position));
        }
        return Robolectric.buildActivity(BookMarksActivity.class).setup().get();
    }

    @Test
    public void bookmarksAreListedAndATapOpensTheReaderThere() {
        BookMarksActivity bookmarks = openWith("5", "12");
        ListView list = bookmarks.findViewById(R.id.lst_bkmarks);

        assertEquals(View.GONE, bookmarks.findViewById(R.id.txt_bkm_status).getVisibility());
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(2, list.getCount());
        // Rows keep insertion order, so index 1 renders the name of the second seeded bookmark,
        // "Ayah 12".
        assertEquals("Ayah 12", ((TextView) list.getAdapter().getView(1, null, list)).getText().toString());

        // Clicking position 1 must pass that bookmark's index "12" as curr_position and use
        // request code 1000, the same code the dashboard uses to open the reader.
        list.performItemClick(null, 1, 1);
        ShadowActivity.IntentForResult reader = shadowOf(bookmarks).getNextStartedActivityForResult();
        assertEquals(SurahActivity.class.getName(), reader.intent.getComponent().getClassName());
        assertEquals("12", reader.intent.getStringExtra("curr_position"));
        assertEquals(1000, reader.requestCode);
    }

    @Test
    public void longPressDeletesOnlyAfterConfirmation() {
        BookMarksActivity bookmarks = openWith("5", "12");
        ListView list = bookmarks.findViewById(R.id.lst_bkmarks);

        // The listener is called directly for position 0, the "5" bookmark, and the negative
        // button must leave both rows in the database.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Idling the main looper runs any work the dialog click posted before the database is read
        // back.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, new BookMarkDBHandler(app).Get_BookMarks().size());

        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        // After the positive button only the "12" row remains, both in the list and in storage.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getCount());
        assertEquals("12", new BookMarkDBHandler(app).Get_BookMarks().get(0).getAyahIndex());
    }

    @Test
    public void noBookmarksShowsTheStatusText() {
        // No positions means no rows, so the status text is shown and the list is hidden.
        BookMarksActivity bookmarks = openWith();

        assertEquals(View.VISIBLE, bookmarks.findViewById(R.id.txt_bkm_status).getVisibility());
        assertEquals(View.GONE, bookmarks.findViewById(R.id.lst_bkmarks).getVisibility());
    }
}
