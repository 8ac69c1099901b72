/*
 * Checks the settings dialog opened from a menu's settings button: its title and close button, the
 * speed and pitch bars and their presets, the two pronunciation rows and the four switches. Values
 * are read from BgmPlayerS's static factors and from the DATA preferences. The dialog is then
 * reopened on a new menu to see that saved values are shown again.
 */
package com.garratra.quiz4ko1;

import static com.garratra.quiz4ko1.MainActivityTest.app;
import static com.garratra.quiz4ko1.MainActivityTest.idle;
import static com.garratra.quiz4ko1.MainActivityTest.menu;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsDialogTest {

    /**
     * SWITCHES[i] is saved under SWITCH_KEYS[i], as 1 when checked and 0 when not.
     */
    static final int[] SWITCHES = {R.id.compoundButton, R.id.compoundButton2, R.id.compoundButton5, R.id.compoundButton6};
    static final String[] SWITCH_KEYS = {"qVoice", "qOx", "qYomi", "qBun"};

    /** Opens a new menu's settings dialog. */
    static AlertDialog settings() {
        menu().findViewById(R.id.settings).performClick();
        idle();
        // The dialog is taken as the latest one shown, so this must come after the click and
        // idle().
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    static SharedPreferences data() {
        return app().getSharedPreferences("DATA", Context.MODE_PRIVATE);
    }

    static SeekBar bar(AlertDialog dialog, int id) {
        return dialog.findViewById(id);
    }

    /** Releases a bar as a finger would. */
    static void release(SeekBar bar) {
        // No finger lifts in the test, so the listener's release callback is called directly.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
    }

    /**
     * The chosen button's background must be the on color and every other button in the row the
     * off color, both read from string resources.
     */
    static void assertRow(AlertDialog dialog, int[] row, int on) {
        for (int id : row) {
            String color = app().getString(id == on ? R.string.color_hatuonon : R.string.color_hatuonoff);
            assertEquals(Color.parseColor(color), ((ColorDrawable) dialog.findViewById(id).getBackground()).getColor());
        }
    }

    @Test
    public void opensWithItsTitleAndCloseButton() {
        AlertDialog dialog = settings();
        assertEquals("設定", ((TextView) shadowOf(dialog).getCustomTitleView()).getText().toString());
        assertEquals("閉じる", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void barsMapProgressToFactorsAndSaveOnRelease() {
        AlertDialog dialog = settings();
        SeekBar speed = bar(dialog, R.id.seekbar);
        SeekBar pitch = bar(dialog, R.id.seekbar2);
        // Progress p gives a factor of (p + 1) / 10, so 0 to 19 spans 0.1 to 2.0. The pitch bar
        // runs the other way to test both ends at once: at p = 0 speed is 0.1 and pitch 2.0.
        for (int progress = 0; progress <= 19; progress++) {
            speed.setProgress(progress);
            pitch.setProgress(19 - progress);
            assertEquals((progress + 1) / 10f, BgmPlayerS.oSpeed, 1e-6);
            assertEquals((20 - progress) / 10f, BgmPlayerS.oPitch, 1e-6);
        }
        speed.setProgress(4);
        pitch.setProgress(12);
        // Moving a bar changes the factor at once, but qoSpeed still reads 1.0 until release.
        assertEquals(1.0f, data().getFloat("qoSpeed", 1.0f), 1e-6);
        release(speed);
        release(pitch);
        // On release, progress 4 is saved as 0.5 and 12 as 1.3.
        assertEquals(0.5f, data().getFloat("qoSpeed", 0), 1e-6);
        assertEquals(1.3f, data().getFloat("qoPitch", 0), 1e-6);

        AlertDialog again = settings();
        // A new dialog sets the bars back from the saved values.
        assertEquals(4, bar(again, R.id.seekbar).getProgress());
        assertEquals(12, bar(again, R.id.seekbar2).getProgress());
    }

    @Test
    public void presetsSetAndSaveBothBars() {
        AlertDialog dialog = settings();
        // Each entry is a button id with its speed and pitch progress. A click moves both bars and
        // saves progress as qvSpeed and qvPitch and factors as qoSpeed and qoPitch: 3 and 8 give
        // 0.4 and 0.9.
        int[][] presets = {{R.id.onseiBtn1, 3, 8}, {R.id.onseiBtn3, 13, 11}, {R.id.onseiBtn2, 9, 9}};
        for (int[] preset : presets) {
            dialog.findViewById(preset[0]).performClick();
            assertEquals(preset[1], bar(dialog, R.id.seekbar).getProgress());
            assertEquals(preset[2], bar(dialog, R.id.seekbar2).getProgress());
            assertEquals((preset[1] + 1) / 10f, BgmPlayerS.oSpeed, 1e-6);
            assertEquals((preset[2] + 1) / 10f, BgmPlayerS.oPitch, 1e-6);
            assertEquals(preset[1], data().getInt("qvSpeed", -1));
            assertEquals(preset[2], data().getInt("qvPitch", -1));
            assertEquals((preset[1] + 1) / 10f, data().getFloat("qoSpeed", 0), 1e-6);
            assertEquals((preset[2] + 1) / 10f, data().getFloat("qoPitch", 0), 1e-6);
        }
    }

    @Test
    public void rowsAndSwitchesSaveAndAreRestored() {
        int[] hatuOn = {R.id.hatuOn1, R.id.hatuOn2, R.id.hatuOn3};
        int[] kiriOn = {R.id.kiriOn1, R.id.kiriOn2, R.id.kiriOff};
        AlertDialog dialog = settings();
        // A fresh dialog has the first hatuOn button and kiriOff chosen.
        assertRow(dialog, hatuOn, R.id.hatuOn1);
        assertRow(dialog, kiriOn, R.id.kiriOff);
        for (int i = 0; i < 3; i++) {
            dialog.findViewById(hatuOn[i]).performClick();
            assertRow(dialog, hatuOn, hatuOn[i]);
            // The i-th button of each row is saved as i + 1.
            assertEquals(i + 1, data().getInt("qhatuOn", -1));
            dialog.findViewById(kiriOn[i]).performClick();
            assertRow(dialog, kiriOn, kiriOn[i]);
            assertEquals(i + 1, data().getInt("qkiriOn", -1));
        }
        // A choice other than the default is left in each row, so the reopened dialog shows it was
        // restored.
        dialog.findViewById(R.id.hatuOn2).performClick();
        dialog.findViewById(R.id.kiriOn1).performClick();
        for (int i = 0; i < SWITCHES.length; i++) {
            CompoundButton button = dialog.findViewById(SWITCHES[i]);
            // All four switches start checked, and clicking each one saves 0.
            assertTrue(button.isChecked());
            button.performClick();
            assertEquals(SWITCH_KEYS[i], 0, data().getInt(SWITCH_KEYS[i], -1));
        }

        AlertDialog again = settings();
        assertRow(again, hatuOn, R.id.hatuOn2);
        assertRow(again, kiriOn, R.id.kiriOn1);
        // Reopened, each switch shows unchecked, and a click saves 1 again.
        for (int i = 0; i < SWITCHES.length; i++) {
            CompoundButton button = again.findViewById(SWITCHES[i]);
            assertFalse(SWITCH_KEYS[i], button.isChecked());
            button.performClick();
            assertEquals(SWITCH_KEYS[i], 1, data().getInt(SWITCH_KEYS[i], -1));
        }
    }
}
