package com.garratra.quiz4ko1;

import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;

/**
 * Results screen, opened from the menu's btnresult with qmPosition. Its title comes from the
 * manifest. The back key brings the menu back at the row it came from.
 */
public class ResultActivity extends AppCompatActivity {

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent msg) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            QuizActivity.backToMenu(this);
        }
        return super.onKeyDown(keyCode, msg);
    }
}
