package com.garratra.quiz4ko1;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;

/**
 * Screen of one set in quiz mode, opened from the menu with qmPosition, qNum, qName and qCsv. It
 * shows the set's name as its title. The back key brings the menu back at the row it came from.
 */
public class QuizActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("qName"));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent msg) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backToMenu(this);
        }
        return super.onKeyDown(keyCode, msg);
    }

    /**
     * Starts MainActivity with the qmPosition this screen was given and closes the screen.
     */
    static void backToMenu(AppCompatActivity activity) {
        Intent intent = new Intent(activity.getApplication(), MainActivity.class);
        intent.putExtra("qmPosition", activity.getIntent().getIntExtra("qmPosition", 0));
        activity.startActivity(intent);
        activity.finish();
    }
}
