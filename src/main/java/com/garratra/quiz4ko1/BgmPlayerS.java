package com.garratra.quiz4ko1;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

/**
 * Background music. Started by MainActivity, it plays the saved choice (TDATA bgmSwitch1: 0 is
 * off, 1 to 3 a track) in a loop; the settings dialog switches tracks through start2 and stops the
 * music through mediaPlayer.
 */
public class BgmPlayerS extends Service {

    static MediaPlayer mediaPlayer;

    /**
     * Voice speed and pitch factors, 0.1 to 2.0, set by the settings bars and presets.
     */
    static float oSpeed;
    static float oPitch;

    private static final int[] TRACKS = {R.raw.bgm1, R.raw.bgm2, R.raw.bgm3};

    @Override
    public void onCreate() {
        super.onCreate();
        int bgmSwitch1 = getSharedPreferences("TDATA", Activity.MODE_PRIVATE).getInt("bgmSwitch1", 0);
        if (bgmSwitch1 == 0) {
            // Off: track 1 is made ready but not started, so the off button's stop and a later
            // start2 find a player.
            mediaPlayer = MediaPlayer.create(this, TRACKS[0]);
        } else {
            start2(bgmSwitch1);
        }
    }

    /**
     * Switches to track 1 to 3 and plays it in a loop.
     */
    static void start2(int track) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = MediaPlayer.create(MyApplication.getInstance(), TRACKS[track - 1]);
        mediaPlayer.setLooping(true);
        mediaPlayer.start();
    }

    @Override
    public void onDestroy() {
        mediaPlayer.stop();
        mediaPlayer.release();
        mediaPlayer = null;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
