/*
 * Checks the music service and the settings dialog's music row under Robolectric. The service must
 * start on the saved bgmSwitch1 and end with its player released. Each click on the row must save
 * the choice, switch or stop BgmPlayerS's static player, and highlight just one button. Each test
 * starts from a null player, and the TDATA helpers come from MainActivityTest.
 */
package com.garratra.quiz4ko1;

import static com.garratra.quiz4ko1.MainActivityTest.background;
import static com.garratra.quiz4ko1.MainActivityTest.save;
import static com.garratra.quiz4ko1.MainActivityTest.saved;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.media.MediaPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class BgmPlayerSTest {

    /**
     * MUSIC and TRACKS share an index: 0 is the off button, whose TRACKS entry is never compared
     * because assertPlaying is only called for 1 to 3; 1 to 3 pair a button with its raw file.
     */
    static final int[] MUSIC = {R.id.ongakuBtn, R.id.ongakuBtn1, R.id.ongakuBtn2, R.id.ongakuBtn3};
    static final int[] TRACKS = {0, R.raw.bgm1, R.raw.bgm2, R.raw.bgm3};

    @Before
    public void hostKnowsTheTracks() {
        // The device's part: it decodes the files.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Clearing the static field makes the null that start2 checks the starting state of each
        // test, so no player from an earlier test is seen.
        BgmPlayerS.mediaPlayer = null;
    }

    static ServiceController<BgmPlayerS> service() {
        // The music is chosen in onCreate, so create() decides what plays; startCommand(0, 1)
        // passes no flags and start id 1.
        return Robolectric.buildService(BgmPlayerS.class).create().startCommand(0, 1);
    }

    static void assertPlaying(int track) {
        MediaPlayer player = BgmPlayerS.mediaPlayer;
        assertTrue(player.isPlaying());
        assertTrue(player.isLooping());
        // The source resource id tells which of bgm1 to bgm3 the player was created from.
        assertEquals(TRACKS[track], shadowOf(player).getSourceResId());
    }

    @Test
    public void servicePlaysTheSavedTrackAndStopsWithItsEnd() {
        save("TDATA", "bgmSwitch1", 2);
        ServiceController<BgmPlayerS> service = service();
        assertPlaying(2);
        MediaPlayer player = BgmPlayerS.mediaPlayer;
        service.destroy();
        // onDestroy stops and releases the player, which leaves its shadow in END, and then nulls
        // the field; the old reference is kept in player so it can still be checked.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        assertNull(BgmPlayerS.mediaPlayer);

        save("TDATA", "bgmSwitch1", 0);
        service();
        // With 0 saved, onCreate makes track 1 ready without starting it.
        assertFalse(BgmPlayerS.mediaPlayer.isPlaying());
    }

    @Test
    public void musicRowSwitchesStopsAndIsRestored() {
        service();
        AlertDialog dialog = SettingsDialogTest.settings();
        // The order covers off at the start, off after a track, and a move from one track straight
        // to another.
        int[] order = {0, 2, 0, 3, 1};
        for (int choice : order) {
            dialog.findViewById(MUSIC[choice]).performClick();
            assertEquals(choice, saved("TDATA", "bgmSwitch1"));
            if (choice == 0) {
                assertFalse(BgmPlayerS.mediaPlayer.isPlaying());
            } else {
                assertPlaying(choice);
            }
            for (int i = 0; i < MUSIC.length; i++) {
                assertEquals(i == choice ? R.drawable.color_bgmbtn2 : R.drawable.color_bgmbtn,
                        background(dialog.findViewById(MUSIC[i])));
            }
        }
        // A new menu's dialog must show the last choice, track 1, read back from TDATA, and not
        // the off button.
        AlertDialog again = SettingsDialogTest.settings();
        assertEquals(R.drawable.color_bgmbtn2, background(again.findViewById(R.id.ongakuBtn1)));
        assertEquals(R.drawable.color_bgmbtn, background(again.findViewById(R.id.ongakuBtn)));
    }
}
