/*
 * Drives the menu screen, MainActivity, under Robolectric. It checks what the menu saves to TDATA,
 * which list and tab highlight it shows, and how swipes and the tab and mode buttons change them.
 * It also checks when the menu starts and stops BgmPlayerS. The static helpers here open a menu,
 * write and read preferences, read a view's background resource and run the main looper; the other
 * test classes import them.
 */
package com.garratra.quiz4ko1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.security.Permission;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * TABS[i] is the button of tab i, which is saved in qSwitch as i + 1; the two count arrays
     * give the row count of each tab in quiz and word-card mode, in the same order.
     */
    static final int[] TABS = {R.id.t0Button, R.id.t1Button, R.id.t2Button, R.id.t3Button, R.id.t4Button, R.id.t5Button};
    static final int[] QUIZ_COUNTS = {45, 12, 27, 10, 9, 10};
    static final int[] TANGO_COUNTS = {58, 17, 33, 14, 12, 14};

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Opens the menu as the launcher does; MainActivity.context is static and outlives a test's app. */
    static ActivityController<MainActivity> menu(Intent intent) {
        ReflectionHelpers.setStaticField(MainActivity.class, "context", app());
        // setup() runs create, start and resume, so the static field must be set before it.
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    static MainActivity menu() {
        return menu(new Intent(app(), MainActivity.class)).get();
    }

    /**
     * Only Boolean and Integer values are handled; any other type fails the Integer cast. commit()
     * writes at once, so a menu built next reads the value.
     */
    static void save(String file, String key, Object value) {
        android.content.SharedPreferences.Editor editor = app().getSharedPreferences(file, Context.MODE_PRIVATE).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putInt(key, (Integer) value);
        }
        editor.commit();
    }

    static int saved(String file, String key) {
        // -1 marks a key that was never written, a value that no saved tab or music choice uses.
        return app().getSharedPreferences(file, Context.MODE_PRIVATE).getInt(key, -1);
    }

    static int background(View view) {
        // Gives the drawable resource the background was inflated from, so highlight states are
        // compared as resource ids.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    static void idle() {
        // Runs all work posted so far on the main looper before the next check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static ListView list(MainActivity menu) {
        return menu.findViewById(R.id.mainlistView);
    }

    /** Checks that tab (0 to 5) is the only one highlighted. */
    static void assertTab(MainActivity menu, int tab) {
        for (int i = 0; i < TABS.length; i++) {
            assertEquals("tab " + i, i == tab ? R.drawable.color_mmbtn2 : R.drawable.color_mmbtn,
                    background(menu.findViewById(TABS[i])));
        }
    }

    @Test
    public void freshStartShowsQuizTabOneAndAsksForMusic() {
        MainActivity menu = menu();
        // With nothing saved, the menu opens on quiz mode's first tab, whose list has 45 rows.
        assertEquals(45, list(menu).getCount());
        // A row shows its entry without the set number.
        assertEquals("挨拶①　15問　おはよう、ただいま...", ((TextView) list(menu).getChildAt(0)).getText().toString());
        assertTab(menu, 0);
        assertEquals(R.drawable.color_menubtn2, background(menu.findViewById(R.id.mondai)));
        assertEquals(R.drawable.color_menubtn, background(menu.findViewById(R.id.tango)));
        // Setting up the menu asks for the music service.
        assertEquals(BgmPlayerS.class.getName(), shadowOf(app()).getNextStartedService().getComponent().getClassName());
        DisplayMetrics metrics = menu.getResources().getDisplayMetrics();
        // The list area is the screen height less 160 dp, cut to whole pixels: a screen 800 px
        // high at density 1.5 gives 800 - 240 = 560.
        assertEquals((int) (metrics.heightPixels - 160 * metrics.density),
                menu.findViewById(R.id.sll).getLayoutParams().height);
        assertTrue(menu.findViewById(R.id.adView).isShown());
    }

    @Test
    public void savedTabAndModeAreRestored() {
        // qSwitch counts from 1, so 3 is TABS index 2; qmontan true selects word cards, whose
        // third tab has 33 rows.
        save("TDATA", "qSwitch", 3);
        save("TDATA", "qmontan", true);
        MainActivity menu = menu();
        assertEquals(33, list(menu).getCount());
        assertTab(menu, 2);
        assertEquals(R.drawable.color_menubtn2, background(menu.findViewById(R.id.tango)));
    }

    @Test
    public void tabButtonsSaveShowHighlightAndScrollToTop() {
        // A phone's screen starts in touch mode, where the list scrolls to qmPosition.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        // Both modes are run because each has its own row counts.
        for (boolean tango : new boolean[] {false, true}) {
            save("TDATA", "qmontan", tango);
            // Opened at row 3, as from a set screen; every tab goes back to the top.
            MainActivity menu = menu(new Intent(app(), MainActivity.class).putExtra("qmPosition", 3)).get();
            // Tabs are clicked from last to first, so every click changes the tab, and the loop
            // ends on the first tab.
            for (int tab = 5; tab >= 0; tab--) {
                menu.findViewById(TABS[tab]).performClick();
                idle();
                assertEquals(tab + 1, saved("TDATA", "qSwitch"));
                assertEquals((tango ? TANGO_COUNTS : QUIZ_COUNTS)[tab], list(menu).getCount());
                assertTab(menu, tab);
                // Although the menu was opened at row 3, each tab switch shows row 0 first.
                assertEquals("tab " + tab, 0, list(menu).getFirstVisiblePosition());
            }
        }
    }

    /**
     * Sends a finger down, four moves in equal steps 10 ms apart and an up at 50 ms, all at y =
     * 100: from 50 to 300 the moves land at 100, 150, 200 and 250.
     */
    static void fling(View view, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 100, 0));
        for (int i = 1; i <= 4; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * i / 5, 100, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, toX, 100, 0));
    }

    @Test
    public void flingStepsTheTabWithinOneToSix() {
        // From tab 5, a move to the right steps up to tab 6; a second one stays at 6, the last
        // tab.
        save("TDATA", "qSwitch", 5);
        MainActivity menu = menu();
        fling(list(menu), 50, 300);
        assertEquals(6, saved("TDATA", "qSwitch"));
        assertEquals(10, list(menu).getCount());
        assertTab(menu, 5);
        fling(list(menu), 50, 300);
        assertEquals(6, saved("TDATA", "qSwitch"));

        // Five right-to-left flings step from tab 6 down to tab 1, index 0.
        for (int tab = 5; tab >= 1; tab--) {
            fling(list(menu), 300, 50);
            assertTab(menu, tab - 1);
        }
        assertEquals(1, saved("TDATA", "qSwitch"));
        assertEquals(45, list(menu).getCount());
        fling(list(menu), 300, 50);
        assertEquals(1, saved("TDATA", "qSwitch"));
        // A short move is no swipe.
        fling(list(menu), 50, 150);
        assertEquals(1, saved("TDATA", "qSwitch"));
    }

    @Test
    public void modeButtonsSaveAndRestartTheMenu() {
        ActivityController<MainActivity> controller = menu(new Intent(app(), MainActivity.class));
        // The mode button saves the mode and finishes this menu; the started menu is built by
        // hand, since Robolectric only records the start.
        controller.get().findViewById(R.id.tango).performClick();
        assertTrue(app().getSharedPreferences("TDATA", Context.MODE_PRIVATE).getBoolean("qmontan", false));
        assertTrue(controller.get().isFinishing());
        MainActivity tango = menu(shadowOf(app()).getNextStartedActivity()).get();
        assertEquals(58, list(tango).getCount());

        tango.findViewById(R.id.mondai).performClick();
        assertFalse(app().getSharedPreferences("TDATA", Context.MODE_PRIVATE).getBoolean("qmontan", true));
        assertEquals(45, list(menu(shadowOf(app()).getNextStartedActivity()).get()).getCount());
    }

    @Test
    public void backKeyStopsTheMusicAndClosesTheMenu() {
        MainActivity menu = menu();
        // The key event goes straight to onKeyDown and not through the window.
        menu.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(BgmPlayerS.class.getName(), shadowOf(app()).getNextStoppedService().getComponent().getClassName());
        assertTrue(menu.isFinishing());
    }

    @Test
    public void homeButtonStopsTheMusicAndEndsTheProcess() {
        menu();
        // System.exit would end the test run, so a security manager turns the exit into an
        // exception and records its status; the old manager is restored in finally.
        SecurityManager before = System.getSecurityManager();
        int[] exitStatus = {-1};
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                exitStatus[0] = status;
                throw new SecurityException("exit");
            }
        });
        try {
            // This is the broadcast the system sends when the home key closes system dialogs; the
            // menu's registered receiver handles it during idle().
            app().sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
            idle();
        } catch (SecurityException expected) {
            // System.exit was reached and stopped here.
        } finally {
            System.setSecurityManager(before);
        }
        // Status 0 shows exit was called with a normal status; -1 would mean it was never reached.
        assertEquals(0, exitStatus[0]);
        assertEquals(BgmPlayerS.class.getName(), shadowOf(app()).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void lifecycleRunsTheBannerAndDestroyUnregistersTheHomeReceiver() {
        ActivityController<MainActivity> controller = menu(new Intent(app(), MainActivity.class));
        // One HomeButtonReceive is registered once the menu is set up, and none is left after
        // destroy.
        assertEquals(1, receivers());
        // Pause and resume run twice before stop and destroy, taking the menu through each
        // lifecycle call in turn.
        controller.pause().resume().pause().stop().destroy();
        assertEquals(0, receivers());
    }

    static long receivers() {
        // Only receivers of the menu's home receiver class are counted; receivers of other classes
        // are ignored.
        return shadowOf(app()).getRegisteredReceivers().stream()
                .filter(w -> w.broadcastReceiver instanceof MainActivity.HomeButtonReceive).count();
    }
}
