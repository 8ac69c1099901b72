/*
 * Checks how menu rows and the results button open the set and results screens, and with which
 * extras. It also checks that the back key on those screens returns to the menu at the row it was
 * given. openRow clicks a row, checks that the menu finished itself and returns the intent it
 * started.
 */
package com.garratra.quiz4ko1;

import static com.garratra.quiz4ko1.MainActivityTest.app;
import static com.garratra.quiz4ko1.MainActivityTest.list;
import static com.garratra.quiz4ko1.MainActivityTest.menu;
import static com.garratra.quiz4ko1.MainActivityTest.save;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.ListView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SetScreensTest {

    static Intent openRow(MainActivity menu, int row) {
        shadowOf(list(menu)).performItemClick(row);
        assertTrue(menu.isFinishing());
        // Robolectric records started activities without running them, so the intent is read back
        // from the application's shadow.
        return shadowOf(app()).getNextStartedActivity();
    }

    @Test
    public void rowOpensItsSetInTheMenusMode() {
        Intent quiz = openRow(menu(), 2);
        assertEquals(QuizActivity.class.getName(), quiz.getComponent().getClassName());
        // Row 2 is the third row, set 3, whose file name pads the number to three digits.
        assertEquals(3, quiz.getIntExtra("qNum", 0));
        assertEquals("挨拶③", quiz.getStringExtra("qName"));
        assertEquals("cquiz003.csv", quiz.getStringExtra("qCsv"));
        // Nothing was scrolled, so the row passed on is 0.
        assertEquals(0, quiz.getIntExtra("qmPosition", -1));

        save("TDATA", "qmontan", true);
        // Row 11 of the word cards is set 16, listed after 18.
        Intent tango = openRow(menu(), 11);
        assertEquals(TangoActivity.class.getName(), tango.getComponent().getClassName());
        assertEquals(16, tango.getIntExtra("qNum", 0));
        assertEquals("質問・返事①～②", tango.getStringExtra("qName"));
        assertEquals("cquiz016.csv", tango.getStringExtra("qCsv"));
    }

    @Test
    public void everyRowOpensTheSetItNames() {
        for (boolean tango : new boolean[] {false, true}) {
            save("TDATA", "qmontan", tango);
            for (int tab = 1; tab <= 6; tab++) {
                save("TDATA", "qSwitch", tab);
                MainActivity menu = menu();
                ListView list = list(menu);
                for (int row = 0; row < list.getCount(); row++) {
                    // Full-width spaces become plain ones, so the entry can be matched against the
                    // set's number, a comma, its name and a space.
                    String text = list.getAdapter().getItem(row).toString().replace('　', ' ');
                    Intent set = openRow(menu, row);
                    assertTrue(text, text.startsWith(set.getIntExtra("qNum", 0) + "," + set.getStringExtra("qName") + " "));
                }
            }
        }
    }

    @Test
    public void resultsButtonOpensResultActivity() {
        MainActivity menu = menu();
        menu.findViewById(R.id.btnresult).performClick();
        Intent result = shadowOf(app()).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        // The results button passes the first visible row as well, 0 on a fresh menu.
        assertEquals(0, result.getIntExtra("qmPosition", -1));
        assertTrue(menu.isFinishing());
    }

    @Test
    public void backOnEachScreenReturnsToTheMenuAtItsRow() {
        for (Class<? extends Activity> screen : new Class[] {QuizActivity.class, TangoActivity.class, ResultActivity.class}) {
            Intent intent = new Intent(app(), screen).putExtra("qmPosition", 7).putExtra("qName", "天体");
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            // ResultActivity's title comes from its manifest entry and not from qName.
            assertEquals(screen == ResultActivity.class ? "成績" : "天体", activity.getTitle().toString());
            activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            assertTrue(activity.isFinishing());
            Intent back = shadowOf(app()).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
            // Each screen passes back the qmPosition it was opened with.
            assertEquals(7, back.getIntExtra("qmPosition", -1));
        }
    }

    @Test
    public void menuOpenedWithQmPositionShowsThatRowAtTheTop() {
        // A phone's screen starts in touch mode.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        MainActivity menu = menu(new Intent(app(), MainActivity.class).putExtra("qmPosition", 20)).get();
        // Opening with qmPosition 20 scrolls the list so that row 20 is the first one visible.
        assertEquals(20, list(menu).getFirstVisiblePosition());
        // The row passed on is the first one visible.
        assertEquals(20, openRow(menu, 22).getIntExtra("qmPosition", -1));
    }
}
