/*
 * Shows the quiz menu: a list of topic rows split over six tabs, in word-card or quiz mode, plus a
 * settings dialog. onCreate restores state from the "DATA" (settings) and "TDATA" (tab, music
 * choice, mode) preference files, wires the controls, and calls sNum to build the list for the
 * stored tab. Tab buttons and horizontal flings change qSwitch, save it and call sNum again.
 * Tapping a row parses its leading number into a title and a csv file name, then starts
 * TangoActivity or QuizActivity. Each settings control writes its preference at once, and speed
 * and pitch are also pushed into BgmPlayerS static fields.
 */
package com.garratra.quiz4ko1;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

/**
 * The fields below hold both the settings loaded in onCreate and the views wired there. Several
 * are static, so static code such as saveBgm and the BgmPlayerS speed and pitch mirrors can be
 * reached without an activity instance.
 */
@SuppressWarnings("ALL")
public class MainActivity extends AppCompatActivity {

    /**
     * Read once, when the class is first loaded, from whatever MyApplication.getInstance() returns
     * then. saveBgm uses it because, being static, it has no activity of its own to call
     * getSharedPreferences on.
     */
    static Context context = MyApplication.getInstance().getApplicationContext();

    private DialogFragment dialogFragment;

    private FragmentManager fragmentManager;

    /**
     * Mode buttons: tango switches to word-card mode (montan true) and mondai to quiz mode (montan
     * false); whichever mode is active is drawn with color_menubtn2.
     */
    private Button mondai;
    private Button tango;

    private Button bgmButton;
    /**
     * Music buttons inside the settings dialog: ongakuBtn stops playback and stores 0, while
     * ongakuBtn1 to ongakuBtn3 start tracks 1 to 3 and store that number as bgmSwitch1.
     */
    private Button ongakuBtn;
    private Button ongakuBtn1;
    private Button ongakuBtn2;
    private Button ongakuBtn3;

    /**
     * Three-way selector in the settings dialog stored as qhatuOn (1 to 3); the chosen button gets
     * the color_hatuonon colour and the other two color_hatuonoff.
     */
    private Button hatuOn1;
    private Button hatuOn2;
    private Button hatuOn3;
    /**
     * Second three-way selector, stored as qkiriOn: kiriOn1 is 1, kiriOn2 is 2 and kiriOff is 3,
     * which is also the default.
     */
    private Button kiriOn1;
    private Button kiriOn2;
    private Button kiriOff;

    /**
     * seekbar1 sets playback speed and seekbar2 pitch; each bar position p from 0 to 19 maps to
     * the factor (p + 1) / 10, so 0.1 to 2.0.
     */
    SeekBar seekbar1;
    SeekBar seekbar2;

    /**
     * Settings dialog, built once at the end of onCreate and shown by onClickOS; because it is
     * reused, its controls keep their state between openings.
     */
    Dialog dialog;

    /**
     * Tab buttons: t0Button is tab 1 (qSwitch 1) through t5Button for tab 6 (qSwitch 6), so each
     * button number is one less than its qSwitch value; the selected tab is drawn with
     * color_mmbtn2.
     */
    private Button t0Button;
    private Button t1Button;
    private Button t2Button;
    private Button t3Button;
    private Button t4Button;
    private Button t5Button;

    String[] alist;

    /**
     * Row count for the current tab and mode, chosen in sNum before the row array is allocated; it
     * must equal the number of rows that branch fills.
     */
    int listCount;
    /**
     * Settings read from "DATA" in onCreate; the matching switch starts checked only when the
     * stored value is exactly 1, any other value counts as off.
     */
    private int ox;
    private int voice = 1;
    private int yomi;
    private int bun;
    /**
     * Values the switch listeners store under qOx, qYomi and qBun: 1 when checked, 0 when not;
     * onCreate seeds them from ox, yomi and bun so they match the switches.
     */
    private int qOx;
    private int qYomi;
    private int qBun;
    /**
     * Selected buttons of the two three-way selectors, 1 to 3; values outside that range highlight
     * no button on startup.
     */
    private int hatuOn;
    private int kiriOn;
    private MainCustomAdapter adapter;
    /**
     * Assigned afresh by every sNum call; btnResult and the row click read its first visible
     * position, so sNum must have run before either can fire, which onCreate ensures.
     */
    ListView listView;
    private Button btnResult;

    /**
     * Banner ad view; onPause, onResume and onDestroy forward the activity lifecycle to it.
     */
    private AdView mAdView;

    /**
     * Current tab, 1 to 6, stored under "qSwitch" in "TDATA"; flings clamp it to that range and
     * the tab buttons set it directly.
     */
    int qSwitch;

    /**
     * Target activity intent chosen by the row click handler from montan.
     */
    Intent intent;
    /**
     * Content view of the settings dialog, inflated once in onCreate; every dialog control is
     * looked up through it.
     */
    View seekView;
    View seekView2;

    /**
     * Filled by the row click handler from the tapped row and sent as extras to the quiz or
     * word-card activity.
     */
    String str;
    int qNum;
    String qName;
    String qCsv;
    /**
     * First visible list row when leaving this screen; sent as the qmPosition extra so the list
     * can be scrolled back when this activity is started again with it.
     */
    private int mPosition;

    static TextView test;
    /**
     * Row that sNum scrolls to the top of the list; it comes from the qmPosition extra in onCreate
     * and is reset to 0 by the tab handlers and flings.
     */
    private int bPosition;
    /**
     * Selected music, 0 for none and 1 to 3 for a track, read from "TDATA" and written only
     * through saveBgm.
     */
    static int bgmSwitch1;

    /**
     * true for word-card mode, which shows the longer row lists and opens TangoActivity; false for
     * quiz mode and QuizActivity. Stored as "qmontan" in "TDATA".
     */
    boolean montan;

    /**
     * Speed and pitch factors, 0.1 to 2.0, kept equal to BgmPlayerS.oSpeed and BgmPlayerS.oPitch
     * by every handler that changes them, and saved as qoSpeed and qoPitch.
     */
    static float oSpeed;
    static float oPitch;
    /**
     * Seek bar positions matching oSpeed and oPitch; for example position 13 means factor 1.4 and
     * position 9 means 1.0.
     */
    int vSpeed;
    int vPitch;

    /**
     * Read from key qBgm in "DATA" in onCreate; the music buttons record their choice as
     * bgmSwitch1 in "TDATA" instead.
     */
    static int bgm;
    static int qBgm;
    int NumberOfQuestions;
    int point;

    /**
     * Sets up the screen in a fixed order: start the music service, create the gesture detector,
     * load the banner, read the return row, register the close-dialogs receiver, restore settings,
     * wire the mode and result buttons, build the list with sNum, then build the settings dialog.
     * sNum must come after montan and bPosition are read and after mGestureDetector exists,
     * because it uses all three.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Starts the background music service; it is stopped only by the back key handler and the
        // close-dialogs receiver, not when this activity restarts itself.
        startService(new Intent(getApplication(), BgmPlayerS.class));

        // Created before sNum runs, since the list's touch listener forwards every event to this
        // detector.
        mGestureDetector = new GestureDetector(MainActivity.this, mOnGestureListener);

        //広告を表示
        MobileAds.initialize(getApplicationContext(), getResources().getString(R.string.banner_ad_unit_id));
        mAdView = findViewById(R.id.adView);
        // A default request with no extra targeting; the ad unit id was passed to
        // MobileAds.initialize just above.
        AdRequest adRequest = new AdRequest.Builder().build();

        mAdView.loadAd(adRequest);

        // Activities that come back here pass the row to scroll to as qmPosition; a launch without
        // it gives 0, the top of the list.
        Intent intent = getIntent();
        bPosition = intent.getIntExtra("qmPosition", 0);
        test = findViewById(R.id.test);

        // ACTION_CLOSE_SYSTEM_DIALOGS is broadcast when the system asks dialogs to close, which
        // includes a Home key press; the receiver then ends the process. onDestroy unregisters it.
        m_HomeButtonReceive = new HomeButtonReceive();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        registerReceiver(m_HomeButtonReceive, filter);

        btnResult = findViewById(R.id.btnresult);

        t0Button = findViewById(R.id.t0Button);
        t1Button = findViewById(R.id.t1Button);
        t2Button = findViewById(R.id.t2Button);
        t3Button = findViewById(R.id.t3Button);
        t4Button = findViewById(R.id.t4Button);
        t5Button = findViewById(R.id.t5Button);

        tango = findViewById(R.id.tango);
        mondai = findViewById(R.id.mondai);

        // Screen height in pixels, used below to size the list container.
        Resources res = getResources();
        DisplayMetrics metrics = res.getDisplayMetrics();
        int disY = metrics.heightPixels;

        // "DATA" holds the user settings. The defaults here are what a fresh install sees: qvSpeed
        // 9 and qvPitch 9 are the bar positions for factor 1.0, matching the qoSpeed and qoPitch
        // defaults of 1.0.
        SharedPreferences preferences1 = getSharedPreferences("DATA", Activity.MODE_PRIVATE);
        bgm = preferences1.getInt("qBgm", 1);
        voice = preferences1.getInt("qVoice", 1);
        ox = preferences1.getInt("qOx", 1);
        yomi =  preferences1.getInt("qYomi", 1);
        bun = preferences1.getInt("qBun", 1);
        oSpeed = preferences1.getFloat("qoSpeed", 1.0f);
        vSpeed = preferences1.getInt("qvSpeed", 9);
        oPitch = preferences1.getFloat("qoPitch", 1.0f);
        vPitch = preferences1.getInt("qvPitch", 9);
        // hatuOn defaults to 1, lighting the first button, and kiriOn to 3, lighting the kiriOff
        // button.
        hatuOn = preferences1.getInt("qhatuOn", 1);
        kiriOn = preferences1.getInt("qkiriOn", 3);

        // "TDATA" holds navigation state: the tab (default 1, the first), the music choice
        // (default 0, none) and the mode (default quiz mode).
        SharedPreferences preferences2 = getSharedPreferences("TDATA", Activity.MODE_PRIVATE);
        qSwitch = preferences2.getInt("qSwitch", 1);
        bgmSwitch1 = preferences2.getInt("bgmSwitch1", 0);

        montan = preferences2.getBoolean("qmontan", false);

        // The active mode button gets color_menubtn2 and the other color_menubtn.
        if (montan) {
            tango.setBackgroundResource(R.drawable.color_menubtn2);
            mondai.setBackgroundResource(R.drawable.color_menubtn);
        } else {
            tango.setBackgroundResource(R.drawable.color_menubtn);
            mondai.setBackgroundResource(R.drawable.color_menubtn2);
        }

        // The list container's height is the screen height minus 160 dp converted to pixels,
        // truncated to int; for example a 1920 px screen at density 3.0 gives 1920 - 480 = 1440
        // px.
        LinearLayout ll = findViewById(R.id.sll);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) ll.getLayoutParams();
        int px = (int) (disY - 160 * metrics.density);   //dp換算
        params.height = px;
        ll.setLayoutParams(params);

        // Switching mode rebuilds the whole screen: the new montan is saved first, then the
        // activity finishes and starts itself again, so the next onCreate reads the saved mode and
        // rebuilds the list and highlights.
        tango.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // SharedPreferencesクラスのEditorを取得
                SharedPreferences preferences1 = getSharedPreferences( "TDATA", Activity.MODE_PRIVATE);
                SharedPreferences.Editor editor1 = preferences1.edit();
                montan = true;
                editor1.putBoolean("qmontan", montan);
                editor1.apply();

                // Reusing getIntent keeps any extras it came with, such as qmPosition; the
                // overridePendingTransition calls before and after, plus
                // FLAG_ACTIVITY_NO_ANIMATION, keep the restart from showing a transition.
                Intent intent = getIntent();
                overridePendingTransition(0, 0);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                finish();

                overridePendingTransition(0, 0);
                startActivity(intent);

                tango.setBackgroundResource(R.drawable.color_menubtn2);
                mondai.setBackgroundResource(R.drawable.color_menubtn);
            }
        });

        // Same restart as the tango handler, with montan saved as false so the next onCreate shows
        // quiz mode.
        mondai.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // SharedPreferencesクラスのEditorを取得
                SharedPreferences preferences1 = getSharedPreferences( "TDATA", Activity.MODE_PRIVATE);
                SharedPreferences.Editor editor1 = preferences1.edit();
                montan = false;
                editor1.putBoolean("qmontan", montan);
                editor1.apply();

                Intent intent = getIntent();
                overridePendingTransition(0, 0);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                finish();

                overridePendingTransition(0, 0);
                startActivity(intent);

                tango.setBackgroundResource(R.drawable.color_menubtn2);
                mondai.setBackgroundResource(R.drawable.color_menubtn);
            }
        });

        // Restores the highlight for the stored tab; exactly one branch matches for values 1 to 6,
        // and any other value changes no tab background.
        if(qSwitch == 1) {
            t0Button.setBackgroundResource(R.drawable.color_mmbtn2);
            t1Button.setBackgroundResource(R.drawable.color_mmbtn);
            t2Button.setBackgroundResource(R.drawable.color_mmbtn);
            t3Button.setBackgroundResource(R.drawable.color_mmbtn);
            t4Button.setBackgroundResource(R.drawable.color_mmbtn);
        }
        if(qSwitch == 2) {
            t0Button.setBackgroundResource(R.drawable.color_mmbtn);
            t1Button.setBackgroundResource(R.drawable.color_mmbtn2);
            t2Button.setBackgroundResource(R.drawable.color_mmbtn);
            t3Button.setBackgroundResource(R.drawable.color_mmbtn);
            t4Button.setBackgroundResource(R.drawable.color_mmbtn);
        }
        if(qSwitch == 3) {
            t0Button.setBackgroundResource(R.drawable.color_mmbtn);
            t1Button.setBackgroundResource(R.drawable.color_mmbtn);
            t2Button.setBackgroundResource(R.drawable.color_mmbtn2);
            t3Button.setBackgroundResource(R.drawable.color_mmbtn);
            t4Button.setBackgroundResource(R.drawable.color_mmbtn);
        }
        if(qSwitch == 4) {
            t0Button.setBackgroundResource(R.drawable.color_mmbtn);
            t1Button.setBackgroundResource(R.drawable.color_mmbtn);
            t2Button.setBackgroundResource(R.drawable.color_mmbtn);
            t3Button.setBackgroundResource(R.drawable.color_mmbtn2);
            t4Button.setBackgroundResource(R.drawable.color_mmbtn);
        }
        if(qSwitch == 5) {
            t0Button.setBackgroundResource(R.drawable.color_mmbtn);
            t1Button.setBackgroundResource(R.drawable.color_mmbtn);
            t2Button.setBackgroundResource(R.drawable.color_mmbtn);
            t3Button.setBackgroundResource(R.drawable.color_mmbtn);
            t4Button.setBackgroundResource(R.drawable.color_mmbtn2);
        }
        if(qSwitch == 6) {
            t0Button.setBackgroundResource(R.drawable.color_mmbtn);
            t1Button.setBackgroundResource(R.drawable.color_mmbtn);
            t2Button.setBackgroundResource(R.drawable.color_mmbtn);
            t3Button.setBackgroundResource(R.drawable.color_mmbtn);
            t4Button.setBackgroundResource(R.drawable.color_mmbtn);
            t5Button.setBackgroundResource(R.drawable.color_mmbtn2);
        }

        // Saves the first visible row, passes it to ResultActivity as qmPosition and finishes this
        // activity.
        btnResult.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPosition = listView.getFirstVisiblePosition();
                        Intent intent = new Intent(getApplication(), ResultActivity.class);
                        intent.putExtra("qmPosition", mPosition);
                        startActivity(intent);
                        finish();
                    }
                }
        );

        // Builds the list for the stored tab; it runs after montan and bPosition were read, both
        // of which sNum uses.
        sNum(qSwitch);

        // Inflated once here; the dialog built below wraps this same view, so control states set
        // now are what the dialog shows first.
        seekView = LayoutInflater.from(MainActivity.this).inflate(R.layout.seekdialog, findViewById(R.id.dialog_root));

        hatuOn1 = seekView.findViewById(R.id.hatuOn1);
        hatuOn2 = seekView.findViewById(R.id.hatuOn2);
        hatuOn3 = seekView.findViewById(R.id.hatuOn3);
        // Restores the selector highlight from the saved value; a value outside 1 to 3 leaves the
        // colours set by the layout.
        switch (hatuOn) {
            case 1:
                hatuOn1.setBackgroundColor(Color.parseColor(getResources().getString(R.string.color_hatuonon)));
                hatuOn2.setBackgroundColor(Color.parseColor(getResources().getString(R.string.color_hatuonoff)));
                hatuOn3.setBackgroundColor(Color.parseColor(getResources().getString(R.string.color_hatuonoff)));
                break;
            case 2:
                hatuOn1.setBackgroundColor(Color.parseColor(getResources().getString(R.string.color_hatuonoff)));
                hatuOn2.setBackgroundColor(Color.parseColor(getResources().getString(R.string.color_hatuonon)));
                hatuOn3.setBackgroundColor(Color.parseColor(getResources().getString(R.string.color_hatuonoff)));
                break;
            case 3:
                hatuOn1.setBackgroundColor(Color.parseColor(getResources().getString(R.string.color_hatuonoff)));
                hatuOn2.setBackgroundColor(Color.parseColor(getResources().getString(R.string.color_hatuonoff)));
                hatuOn3.setBackgroundColor(Color.parseColor(getResources().getString(R.string.color_hatuonon)));
                break;
        }

        kiriOn1 = seekView.findViewById(R.id.kiriOn1);
        kiriOn2 = seekView.findViewById(R.id.kiriOn2);
        kiriOff = seekView.findViewById(R.id.kiriOff);
        // Same restore for the second selector; the default 3 lights kiriOff.
        switch (kiriOn) {
            case 1:
                kiriOn1.setBackgroundColor(Color.parseColor(getResources().getString(R.string.color_hatuonon)));
                kiriOn2.setBackgroundColor(Color.parseColor(getResources().getString(R.string.color_hatuonoff)));
                kiriOff.setBackgroundColor(Color.parseColor(getResources().getString(R.string.color_hatuonoff)));
                break;
            case 2:
                kiriOn1.setBackgroundColor(Color.parseColor(getResources().getString(R.string.color_hatuonoff)));
                kiriOn2.setBackgroundColor(Color.parseColor(getResources().getString(R.string.color_hatuonon)));
                kiriOff.setBackgroundColor(Color.parseColor(getResources().getString(R.string.color_hatuonoff)));
                break;
            case 3:
                kiriOn1.setBackgroundColor(Color.parseColor(getResources().getString(R.string.color_hatuonoff)));
                kiriOn2.setBackgroundColor(Color.parseColor(getResources().getString(R.string.color_hatuonoff)));
                kiriOff.setBackgroundColor(Color.parseColor(getResources().getString(R.string.color_hatuonon)));
                break;
        }

        seekbar1 = seekView.findViewById(R.id.seekbar);
        // The saved position is set before the listener is attached, so restoring it does not call
        // onProgressChanged and does not overwrite BgmPlayerS.oSpeed at startup.
        seekbar1.setProgress(vSpeed);
        seekbar1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Position p gives factor (p + 1) / 10, e.g. 4 gives 0.5 and 19 gives 2.0;
                // anything outside 0 to 19 falls back to 1.0. The listener also runs when code
                // calls setProgress with a new value, so the preset buttons pass through here too.
                vSpeed =  progress;
                switch (progress) {
                    case 0: BgmPlayerS.oSpeed = 0.1f; oSpeed = 0.1f; break;
                    case 1: BgmPlayerS.oSpeed = 0.2f; oSpeed = 0.2f; break;
                    case 2: BgmPlayerS.oSpeed = 0.3f; oSpeed = 0.3f; break;
                    case 3: BgmPlayerS.oSpeed = 0.4f; oSpeed = 0.4f; break;
                    case 4: BgmPlayerS.oSpeed = 0.5f; oSpeed = 0.5f; break;
                    case 5: BgmPlayerS.oSpeed = 0.6f; oSpeed = 0.6f; break;
                    case 6: BgmPlayerS.oSpeed = 0.7f; oSpeed = 0.7f; break;
                    case 7: BgmPlayerS.oSpeed = 0.8f; oSpeed = 0.8f; break;
                    case 8: BgmPlayerS.oSpeed = 0.9f; oSpeed = 0.9f; break;
                    case 9: BgmPlayerS.oSpeed = 1.0f; oSpeed = 1.0f; break;
                    case 10: BgmPlayerS.oSpeed = 1.1f; oSpeed = 1.1f; break;
                    case 11: BgmPlayerS.oSpeed = 1.2f; oSpeed = 1.2f; break;
                    case 12: BgmPlayerS.oSpeed = 1.3f; oSpeed = 1.3f; break;
                    case 13: BgmPlayerS.oSpeed = 1.4f; oSpeed = 1.4f; break;
                    case 14: BgmPlayerS.oSpeed = 1.5f; oSpeed = 1.5f; break;
                    case 15: BgmPlayerS.oSpeed = 1.6f; oSpeed = 1.6f; break;
                    case 16: BgmPlayerS.oSpeed = 1.7f; oSpeed = 1.7f; break;
                    case 17: BgmPlayerS.oSpeed = 1.8f; oSpeed = 1.8f; break;
                    case 18: BgmPlayerS.oSpeed = 1.9f; oSpeed = 1.9f; break;
                    case 19: BgmPlayerS.oSpeed = 2.0f; oSpeed = 2.0f; break;
                    default: BgmPlayerS.oSpeed = 1.0f; oSpeed = 1.0f; break;
                }
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {   }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                SharedPreferences preferences1 = MainActivity.this.getSharedPreferences("DATA", Activity.MODE_PRIVATE);
                SharedPreferences.Editor editor1 = preferences1.edit();
                editor1.putFloat("qoSpeed", oSpeed);
                editor1.putInt("qvSpeed", vSpeed);
                editor1.apply();
            }
        });

        seekbar2 = seekView.findViewById(R.id.seekbar2);
        // Pitch bar, restored and wired exactly like the speed bar: value set before the listener,
        // factor (p + 1) / 10, saved on release.
        seekbar2.setProgress(vPitch);
        seekbar2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // For example position 8 gives 0.9 and position 11 gives 1.2; out-of-range
                // positions fall back to 1.0.
                vPitch =  progress;
                switch (progress) {
                    case 0: BgmPlayerS.oPitch = 0.1f; oPitch = 0.1f; break;
                    case 1: BgmPlayerS.oPitch = 0.2f; oPitch = 0.2f; break;
                    case 2: BgmPlayerS.oPitch = 0.3f; oPitch = 0.3f; break;
                    case 3: BgmPlayerS.oPitch = 0.4f; oPitch = 0.4f; break;
                    case 4: BgmPlayerS.oPitch = 0.5f; oPitch = 0.5f; break;
                    case 5: BgmPlayerS.oPitch = 0.6f; oPitch = 0.6f; break;
                    case 6: BgmPlayerS.oPitch = 0.7f; oPitch = 0.7f; break;
                    case 7: BgmPlayerS.oPitch = 0.8f; oPitch = 0.8f; break;
                    case 8: BgmPlayerS.oPitch = 0.9f; oPitch = 0.9f; break;
                    case 9: BgmPlayerS.oPitch = 1.0f; oPitch = 1.0f; break;
                    case 10: BgmPlayerS.oPitch = 1.1f; oPitch = 1.1f; break;
                    case 11: BgmPlayerS.oPitch = 1.2f; oPitch = 1.2f; break;
                    case 12: BgmPlayerS.oPitch = 1.3f; oPitch = 1.3f; break;
                    case 13: BgmPlayerS.oPitch = 1.4f; oPitch = 1.4f; break;
                    case 14: BgmPlayerS.oPitch = 1.5f; oPitch = 1.5f; break;
                    case 15: BgmPlayerS.oPitch = 1.6f; oPitch = 1.6f; break;
                    case 16: BgmPlayerS.oPitch = 1.7f; oPitch = 1.7f; break;
                    case 17: BgmPlayerS.oPitch = 1.8f; oPitch = 1.8f; break;
                    case 18: BgmPlayerS.oPitch = 1.9f; oPitch = 1.9f; break;
                    case 19: BgmPlayerS.oPitch = 2.0f; oPitch = 2.0f; break;
                    default: BgmPlayerS.oPitch = 1.0f; oPitch = 1.0f; break;
                }
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {   }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                SharedPreferences preferences1 = MainActivity.this.getSharedPreferences("DATA", Activity.MODE_PRIVATE);
                SharedPreferences.Editor editor1 = preferences1.edit();
                editor1.putFloat("qoPitch", oPitch);
                editor1.putInt("qvPitch", vPitch);
                editor1.apply();
            }
        });

        // Each selector button sets the value, repaints all three buttons so exactly one shows
        // color_hatuonon, and saves at once; apply writes in the background.
        hatuOn1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                hatuOn = 1;
                hatuOn1.setBackgroundColor(Color.parseColor(getResources().getString(R.string.color_hatuonon)));
                hatuOn2.setBackgroundColor(Color.parseColor(getResources().getString(R.string.color_hatuonoff)));
                hatuOn3.setBackgroundColor(Color.parseColor(getResources().getString(R.string.color_hatuonoff)));
                // SharedPreferencesクラスのEditorを取得
                SharedPreferences preferences1 = getSharedPreferences( "DATA", Activity.MODE_PRIVATE);
                SharedPreferences.Editor editor1 = preferences1.edit();
                editor1.putInt("qhatuOn", hatuOn);
                editor1.apply();
            }
        });
        hatuOn2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                hatuOn = 2;
                hatuOn1.setBackgroundColor(Color.parseColor(getResources().getString(R.string.color_hatuonoff)));
                hatuOn2.setBackgroundColor(Color.parseColor(getResources().getString(R.string.color_hatuonon)));
                hatuOn3.setBackgroundColor(Color.parseColor(getResources().getString(R.string.color_hatuonoff)));
                // SharedPreferencesクラスのEditorを取得
                SharedPreferences preferences1 = getSharedPreferences( "DATA", Activity.MODE_PRIVATE);
                SharedPreferences.Editor editor1 = preferences1.edit();
                editor1.putInt("qhatuOn", hatuOn);
                editor1.apply();
            }
        });
        hatuOn3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                hatuOn = 3;
                hatuOn1.setBackgroundColor(Color.parseColor(getResources().getString(R.string.color_hatuonoff)));
                hatuOn2.setBackgroundColor(Color.parseColor(getResources().getString(R.string.color_hatuonoff)));
                hatuOn3.setBackgroundColor(Color.parseColor(getResources().getString(R.string.color_hatuonon)));
                // SharedPreferencesクラスのEditorを取得
                SharedPreferences preferences1 = getSharedPreferences( "DATA", Activity.MODE_PRIVATE);
                SharedPreferences.Editor editor1 = preferences1.edit();
                editor1.putInt("qhatuOn", hatuOn);
                editor1.apply();
            }
        });

        // Same pattern for the second selector; kiriOff stores 3, the default used when nothing is
        // saved.
        kiriOn1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                kiriOn = 1;
                kiriOn1.setBackgroundColor(Color.parseColor(getResources().getString(R.string.color_hatuonon)));
                kiriOn2.setBackgroundColor(Color.parseColor(getResources().getString(R.string.color_hatuonoff)));
                kiriOff.setBackgroundColor(Color.parseColor(getResources().getString(R.string.color_hatuonoff)));
                // SharedPreferencesクラスのEditorを取得
                SharedPreferences preferences1 = getSharedPreferences( "DATA", Activity.MODE_PRIVATE);
                SharedPreferences.Editor editor1 = preferences1.edit();
                editor1.putInt("qkiriOn", kiriOn);
                editor1.apply();
            }
        });
        kiriOn2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                kiriOn = 2;
                kiriOn1.setBackgroundColor(Color.parseColor(getResources().getString(R.string.color_hatuonoff)));
                kiriOn2.setBackgroundColor(Color.parseColor(getResources().getString(R.string.color_hatuonon)));
                kiriOff.setBackgroundColor(Color.parseColor(getResources().getString(R.string.color_hatuonoff)));
                // SharedPreferencesクラスのEditorを取得
                SharedPreferences preferences1 = getSharedPreferences( "DATA", Activity.MODE_PRIVATE);
                SharedPreferences.Editor editor1 = preferences1.edit();
                editor1.putInt("qkiriOn", kiriOn);
                editor1.apply();
            }
        });
        kiriOff.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                kiriOn = 3;
                kiriOn1.setBackgroundColor(Color.parseColor(getResources().getString(R.string.color_hatuonoff)));
                kiriOn2.setBackgroundColor(Color.parseColor(getResources().getString(R.string.color_hatuonoff)));
                kiriOff.setBackgroundColor(Color.parseColor(getResources().getString(R.string.color_hatuonon)));
                // SharedPreferencesクラスのEditorを取得
                SharedPreferences preferences1 = getSharedPreferences( "DATA", Activity.MODE_PRIVATE);
                SharedPreferences.Editor editor1 = preferences1.edit();
                editor1.putInt("qkiriOn", kiriOn);
                editor1.apply();
            }
        });

        // Stops the service's player directly rather than stopping the service, then records 0.
        // The listener uses ongakuBtn1 to ongakuBtn3, which are assigned below; that works because
        // clicks can only arrive after onCreate has returned.
        ongakuBtn = seekView.findViewById(R.id.ongakuBtn);
        ongakuBtn.setOnClickListener(new View.OnClickListener() {
            //クリックした時の処理
            @Override
            public void onClick(View v) {
                BgmPlayerS.mediaPlayer.stop();
                saveBgm(0);
                ongakuBtn.setBackgroundResource(R.drawable.color_bgmbtn2);
                ongakuBtn1.setBackgroundResource(R.drawable.color_bgmbtn);
                ongakuBtn2.setBackgroundResource(R.drawable.color_bgmbtn);
                ongakuBtn3.setBackgroundResource(R.drawable.color_bgmbtn);
            }
        });

        ongakuBtn1 = seekView.findViewById(R.id.ongakuBtn1);
        // Each track button asks BgmPlayerS to start the given track and records the same number,
        // which onCreate later reads back as bgmSwitch1 to restore the highlight.
        ongakuBtn1.setOnClickListener(new View.OnClickListener() {
            //クリックした時の処理
            @Override
            public void onClick(View v) {
                BgmPlayerS.start2(1);
                saveBgm(1);
                ongakuBtn.setBackgroundResource(R.drawable.color_bgmbtn);
                ongakuBtn1.setBackgroundResource(R.drawable.color_bgmbtn2);
                ongakuBtn2.setBackgroundResource(R.drawable.color_bgmbtn);
                ongakuBtn3.setBackgroundResource(R.drawable.color_bgmbtn);
            }
        });

        ongakuBtn2 = seekView.findViewById(R.id.ongakuBtn2);
        ongakuBtn2.setOnClickListener(new View.OnClickListener() {
            //クリックした時の処理
            @Override
            public void onClick(View v) {
                BgmPlayerS.start2(2);
                saveBgm(2);
                ongakuBtn.setBackgroundResource(R.drawable.color_bgmbtn);
                ongakuBtn1.setBackgroundResource(R.drawable.color_bgmbtn);
                ongakuBtn2.setBackgroundResource(R.drawable.color_bgmbtn2);
                ongakuBtn3.setBackgroundResource(R.drawable.color_bgmbtn);
            }
        });

        ongakuBtn3 = seekView.findViewById(R.id.ongakuBtn3);
        ongakuBtn3.setOnClickListener(new View.OnClickListener() {
            //クリックした時の処理
            @Override
            public void onClick(View v) {
                BgmPlayerS.start2(3);
                saveBgm(3);
                ongakuBtn.setBackgroundResource(R.drawable.color_bgmbtn);
                ongakuBtn1.setBackgroundResource(R.drawable.color_bgmbtn);
                ongakuBtn2.setBackgroundResource(R.drawable.color_bgmbtn);
                ongakuBtn3.setBackgroundResource(R.drawable.color_bgmbtn2);
            }
        });

        // Preset: bars 3 and 8, i.e. speed 0.4 and pitch 0.9. setProgress already runs the bar
        // listeners, which set the same factors; the explicit assignments and the save are still
        // needed because onStopTrackingTouch is not called for programmatic changes.
        Button onseiBtn1  = seekView.findViewById(R.id.onseiBtn1);
        onseiBtn1.setOnClickListener(new View.OnClickListener() {
            //クリックした時の処理
            @Override
            public void onClick(View v) {
                seekbar1.setProgress(3);
                seekbar2.setProgress(8);
                BgmPlayerS.oSpeed = 0.4f; oSpeed = 0.4f; vSpeed = 3;
                BgmPlayerS.oPitch = 0.9f; oPitch = 0.9f; vPitch = 8;
                SharedPreferences preferences1 = getSharedPreferences("DATA", Activity.MODE_PRIVATE);
                SharedPreferences.Editor editor1 = preferences1.edit();
                editor1.putFloat("qoSpeed", oSpeed);
                editor1.putInt("qvSpeed", vSpeed);
                editor1.putFloat("qoPitch", oPitch);
                editor1.putInt("qvPitch", vPitch);
                editor1.apply();
            }
        });

        // Preset back to the defaults, bars 9 and 9, giving speed and pitch 1.0.
        Button onseiBtn2  = seekView.findViewById(R.id.onseiBtn2);
        onseiBtn2.setOnClickListener(new View.OnClickListener() {
            //クリックした時の処理
            @Override
            public void onClick(View v) {
                seekbar1.setProgress(9);
                seekbar2.setProgress(9);
                BgmPlayerS.oSpeed = 1.0f; oSpeed = 1.0f; vSpeed = 9;
                BgmPlayerS.oPitch = 1.0f; oPitch = 1.0f; vPitch = 9;
                SharedPreferences preferences1 = getSharedPreferences("DATA", Activity.MODE_PRIVATE);
                SharedPreferences.Editor editor1 = preferences1.edit();
                editor1.putFloat("qoSpeed", oSpeed);
                editor1.putInt("qvSpeed", vSpeed);
                editor1.putFloat("qoPitch", oPitch);
                editor1.putInt("qvPitch", vPitch);
                editor1.apply();
            }
        });

        // Preset with bars 13 and 11, giving speed 1.4 and pitch 1.2.
        Button onseiBtn3  = seekView.findViewById(R.id.onseiBtn3);
        onseiBtn3.setOnClickListener(new View.OnClickListener() {
            //クリックした時の処理
            @Override
            public void onClick(View v) {
                seekbar1.setProgress(13);
                seekbar2.setProgress(11);
                BgmPlayerS.oSpeed = 1.4f; oSpeed = 1.4f; vSpeed = 13;
                BgmPlayerS.oPitch = 1.2f; oPitch = 1.2f; vPitch = 11;
                SharedPreferences preferences1 = getSharedPreferences("DATA", Activity.MODE_PRIVATE);
                SharedPreferences.Editor editor1 = preferences1.edit();
                editor1.putFloat("qoSpeed", oSpeed);
                editor1.putInt("qvSpeed", vSpeed);
                editor1.putFloat("qoPitch", oPitch);
                editor1.putInt("qvPitch", vPitch);
                editor1.apply();
            }
        });

        // Custom title for the settings dialog; text size is in sp while the padding values are
        // raw pixels.
        TextView Title = new TextView(MainActivity.this);
        Title.setBackgroundColor(ContextCompat.getColor(this, R.color.dialogcolor));
        Title.setTextColor(Color.WHITE);
        Title.setText("設定");
        Title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        Title.setPadding(15,2,0,2);

        // The positive button's listener is empty because AlertDialog closes itself after a button
        // click; every setting was already saved by its own control.
        dialog = new AlertDialog.Builder(MainActivity.this, R.style.MyAlertDialogStyle2)
                .setCustomTitle(Title)
                .setView(seekView)
                .setPositiveButton("閉じる", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .create();

        // Reads the music choice again and lights the matching button; 0 lights the stop button,
        // and a value outside 0 to 3 leaves the layout's backgrounds.
        SharedPreferences preferences2a = getSharedPreferences( "TDATA", Activity.MODE_PRIVATE);
        bgmSwitch1 = preferences2a.getInt("bgmSwitch1", 0);
        switch (bgmSwitch1) {
            case 0:
                ongakuBtn.setBackgroundResource(R.drawable.color_bgmbtn2);
                ongakuBtn1.setBackgroundResource(R.drawable.color_bgmbtn);
                ongakuBtn2.setBackgroundResource(R.drawable.color_bgmbtn);
                ongakuBtn3.setBackgroundResource(R.drawable.color_bgmbtn);
                break;
            case 1:
                ongakuBtn.setBackgroundResource(R.drawable.color_bgmbtn);
                ongakuBtn1.setBackgroundResource(R.drawable.color_bgmbtn2);
                ongakuBtn2.setBackgroundResource(R.drawable.color_bgmbtn);
                ongakuBtn3.setBackgroundResource(R.drawable.color_bgmbtn);
                break;
            case 2:
                ongakuBtn.setBackgroundResource(R.drawable.color_bgmbtn);
                ongakuBtn1.setBackgroundResource(R.drawable.color_bgmbtn);
                ongakuBtn2.setBackgroundResource(R.drawable.color_bgmbtn2);
                ongakuBtn3.setBackgroundResource(R.drawable.color_bgmbtn);
                break;
            case 3:
                ongakuBtn.setBackgroundResource(R.drawable.color_bgmbtn);
                ongakuBtn1.setBackgroundResource(R.drawable.color_bgmbtn);
                ongakuBtn2.setBackgroundResource(R.drawable.color_bgmbtn);
                ongakuBtn3.setBackgroundResource(R.drawable.color_bgmbtn2);
                break;
        }

        CompoundButton com = seekView.findViewById(R.id.compoundButton);

        // The checked state is set before the listener is attached, so restoring it writes
        // nothing.
        if (voice == 1) {
            com.setChecked(true);
        } else {
            com.setChecked(false);
        }

        // Stores 1 when checked and 0 when not under qVoice, and keeps voice in step.
        com.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
            public void onCheckedChanged(CompoundButton compoundbutton, boolean flag){
                // SharedPreferencesクラスのEditorを取得
                SharedPreferences preferences1 = getSharedPreferences( "DATA", Activity.MODE_PRIVATE);
                SharedPreferences.Editor editor1 = preferences1.edit();
                if (flag) {
                    voice = 1;
                } else {
                    voice = 0;
                }
                editor1.putInt("qVoice", voice);
                editor1.apply();
            }
        });

        // Same restore-then-listen order; qOx starts equal to the stored on/off state so the saved
        // value matches the switch.
        CompoundButton com1 = seekView.findViewById(R.id.compoundButton2);

        if (ox == 1) {
            qOx = 1;
            com1.setChecked(true);
        } else {
            qOx = 0;
            com1.setChecked(false);
        }

        com1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
            public void onCheckedChanged(CompoundButton compoundbutton, boolean flag){
                // SharedPreferencesクラスのEditorを取得
                SharedPreferences preferences1 = getSharedPreferences( "DATA", Activity.MODE_PRIVATE);
                SharedPreferences.Editor editor1 = preferences1.edit();
                if (flag) {
                    qOx = 1;
                } else {
                    qOx = 0;
                }
                editor1.putInt("qOx", qOx);
                editor1.apply();
            }
        });
        // Switch for qYomi, restored and saved like the one above.
        CompoundButton com2 = seekView.findViewById(R.id.compoundButton5);

        if (yomi == 1) {
            qYomi = 1;
            com2.setChecked(true);
        } else {
            qYomi = 0;
            com2.setChecked(false);
        }

        com2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
            public void onCheckedChanged(CompoundButton compoundbutton, boolean flag){
                // SharedPreferencesクラスのEditorを取得
                SharedPreferences preferences1 = getSharedPreferences( "DATA", Activity.MODE_PRIVATE);
                SharedPreferences.Editor editor1 = preferences1.edit();
                if (flag) {
                    qYomi = 1;
                } else {
                    qYomi = 0;
                }
                editor1.putInt("qYomi", qYomi);
                editor1.apply();
            }
        });
        // Switch for qBun, restored and saved like the ones above.
        CompoundButton com3 = seekView.findViewById(R.id.compoundButton6);

        if (bun == 1) {
            qBun = 1;
            com3.setChecked(true);
        } else {
            qBun = 0;
            com3.setChecked(false);
        }

        com3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
            public void onCheckedChanged(CompoundButton compoundbutton, boolean flag){
                // SharedPreferencesクラスのEditorを取得
                SharedPreferences preferences1 = getSharedPreferences( "DATA", Activity.MODE_PRIVATE);
                SharedPreferences.Editor editor1 = preferences1.edit();
                if (flag) {
                    qBun = 1;
                } else {
                    qBun = 0;
                }
                editor1.putInt("qBun", qBun);
                editor1.apply();
            }
        });
    }

    /**
     * Has the public single-View signature an android:onClick handler needs; nothing in this class
     * calls it. It only shows the dialog built in onCreate.
     */
    public void onClickOS(View view) {
        dialog.show();
    }

    /**
     * Tab 1 handler: resets the scroll row so the new list opens at its top, saves qSwitch 1,
     * rebuilds the list, then repaints all six tab buttons.
     */
    public void allBtn(View view) {
        bPosition = 0;
        SharedPreferences preferences2 = getSharedPreferences( "TDATA", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor2 = preferences2.edit();
        qSwitch = 1;
        editor2.putInt("qSwitch", qSwitch);
        editor2.apply();
        sNum(qSwitch);
        t0Button.setBackgroundResource(R.drawable.color_mmbtn2);
        t1Button.setBackgroundResource(R.drawable.color_mmbtn);
        t2Button.setBackgroundResource(R.drawable.color_mmbtn);
        t3Button.setBackgroundResource(R.drawable.color_mmbtn);
        t4Button.setBackgroundResource(R.drawable.color_mmbtn);
        t5Button.setBackgroundResource(R.drawable.color_mmbtn);
    }

    /**
     * Tab 2 handler, same steps with qSwitch 2.
     */
    public void t1Btn(View view) {
        bPosition = 0;
        SharedPreferences preferences2 = getSharedPreferences("TDATA", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor2 = preferences2.edit();
        qSwitch = 2;
        editor2.putInt("qSwitch", qSwitch);
        editor2.apply();
        sNum(qSwitch);
        t0Button.setBackgroundResource(R.drawable.color_mmbtn);
        t1Button.setBackgroundResource(R.drawable.color_mmbtn2);
        t2Button.setBackgroundResource(R.drawable.color_mmbtn);
        t3Button.setBackgroundResource(R.drawable.color_mmbtn);
        t4Button.setBackgroundResource(R.drawable.color_mmbtn);
        t5Button.setBackgroundResource(R.drawable.color_mmbtn);
    }

    /**
     * Tab 3 handler, same steps with qSwitch 3.
     */
    public void t2Btn(View view) {
        bPosition = 0;
        SharedPreferences preferences2 = getSharedPreferences( "TDATA", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor2 = preferences2.edit();
        qSwitch = 3;
        editor2.putInt("qSwitch", qSwitch);
        editor2.apply();
        sNum(qSwitch);
        t0Button.setBackgroundResource(R.drawable.color_mmbtn);
        t1Button.setBackgroundResource(R.drawable.color_mmbtn);
        t2Button.setBackgroundResource(R.drawable.color_mmbtn2);
        t3Button.setBackgroundResource(R.drawable.color_mmbtn);
        t4Button.setBackgroundResource(R.drawable.color_mmbtn);
        t5Button.setBackgroundResource(R.drawable.color_mmbtn);
    }

    /**
     * Tab 4 handler, same steps with qSwitch 4.
     */
    public void t3Btn(View view) {
        bPosition = 0;
        SharedPreferences preferences2 = getSharedPreferences( "TDATA", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor2 = preferences2.edit();
        qSwitch = 4;
        editor2.putInt("qSwitch", qSwitch);
        editor2.apply();
        sNum(qSwitch);
        t0Button.setBackgroundResource(R.drawable.color_mmbtn);
        t1Button.setBackgroundResource(R.drawable.color_mmbtn);
        t2Button.setBackgroundResource(R.drawable.color_mmbtn);
        t3Button.setBackgroundResource(R.drawable.color_mmbtn2);
        t4Button.setBackgroundResource(R.drawable.color_mmbtn);
        t5Button.setBackgroundResource(R.drawable.color_mmbtn);
    }

    /**
     * Tab 5 handler, same steps with qSwitch 5.
     */
    public void t4Btn(View view) {
        bPosition = 0;
        SharedPreferences preferences2 = getSharedPreferences( "TDATA", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor2 = preferences2.edit();
        qSwitch = 5;
        editor2.putInt("qSwitch", qSwitch);
        editor2.apply();
        sNum(qSwitch);
        t0Button.setBackgroundResource(R.drawable.color_mmbtn);
        t1Button.setBackgroundResource(R.drawable.color_mmbtn);
        t2Button.setBackgroundResource(R.drawable.color_mmbtn);
        t3Button.setBackgroundResource(R.drawable.color_mmbtn);
        t4Button.setBackgroundResource(R.drawable.color_mmbtn2);
        t5Button.setBackgroundResource(R.drawable.color_mmbtn);
    }

    /**
     * Tab 6 handler, same steps with qSwitch 6.
     */
    public void t5Btn(View view) {
        bPosition = 0;
        SharedPreferences preferences2 = getSharedPreferences( "TDATA", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor2 = preferences2.edit();
        qSwitch = 6;
        editor2.putInt("qSwitch", qSwitch);
        editor2.apply();
        sNum(qSwitch);
        t0Button.setBackgroundResource(R.drawable.color_mmbtn);
        t1Button.setBackgroundResource(R.drawable.color_mmbtn);
        t2Button.setBackgroundResource(R.drawable.color_mmbtn);
        t3Button.setBackgroundResource(R.drawable.color_mmbtn);
        t4Button.setBackgroundResource(R.drawable.color_mmbtn);
        t5Button.setBackgroundResource(R.drawable.color_mmbtn2);
    }

    /**
     * Chooses the row count from mode and tab, fills a new array with fixed row strings, binds it
     * to the list through a new MainCustomAdapter, scrolls to bPosition, and attaches the touch
     * and row click listeners. Each row starts with a topic number and a comma; the click handler
     * works from that number, not from the row position, so rows may be listed in any order. A
     * qSwitch outside 1 to 6 keeps the previous listCount and leaves the array full of nulls.
     */
    public void sNum(int qSwitch) {
        if (montan) {
            // Word-card mode also lists combined topics, such as 4 covering greetings ①～③, so its
            // counts are larger: tab 1 has 58 rows here against 45 in quiz mode.
            if(qSwitch == 1) {
                listCount = 58;
            }
            if(qSwitch == 2) {
                listCount = 17;
            }
            if(qSwitch == 3) {
                listCount = 33;
            }
            if(qSwitch == 4) {
                listCount = 14;
            }
            if(qSwitch == 5) {
                listCount = 12;
            }
            if(qSwitch == 6) {
                listCount = 14;
            }
        } else {
            if(qSwitch == 1) {
                listCount = 45;
            }
            if(qSwitch == 2) {
                listCount = 12;
            }
            if(qSwitch == 3) {
                listCount = 27;
            }
            if(qSwitch == 4) {
                listCount = 10;
            }
            if(qSwitch == 5) {
                listCount = 9;
            }
            if(qSwitch == 6) {
                listCount = 10;
            }
        }
        // A fresh local array sized exactly to listCount; the click listener below reads this
        // array, so each listener matches the list it was attached with. Filling more rows than
        // listCount throws ArrayIndexOutOfBoundsException, and filling fewer leaves null rows.
        String[] alist = new String[listCount];
        // Word-card rows show the item count in parentheses, e.g. "(15)".
        if (montan) {
            if (qSwitch == 1) {
                alist[0] = "1,挨拶①　(15)　おはよう、ただいま...";
                alist[1] = "2,挨拶②　(18)　元気ですか？、私の名前は...";
                alist[2] = "3,挨拶③　(15)　久しぶり、失礼します...";
                alist[3] = "4,挨拶①～③　(48)　初めまして、元気ですか？...";
                alist[4] = "6,感謝･謝罪　(22)　ありがとう、どうも...";
                alist[5] = "9,天気･気候　(27)　晴れ、いい天気ですね...";
                alist[6] = "13,感情①　(27)　嬉しいです、楽しいよ...";
                alist[7] = "14,感情②　(20)　うらやましい、残念です...";
                alist[8] = "15,感情①～②　(47)　嬉しかった、楽しいです...";
                alist[9] = "17,質問・返事①　(14)　好きですか？...";
                alist[10] = "18,質問・返事②　(20)　そうですね、確かに...";
                alist[11] = "16,質問・返事①～②　(34)　どこですか？...";
                alist[12] = "19,ほめ言葉・けなし言葉①　(30)　可愛い...";
                alist[13] = "20,ほめ言葉・けなし言葉②　(33)　イケメン...";
                alist[14] = "5,ほめ言葉・けなし言葉①～②　(63)　最高...";
                alist[15] = "21,人の行動　(23)　見る、行く、食べる...";
                alist[16] = "22,人間関係①　(29)　兄弟、娘、末っ子...";
                alist[17] = "23,人間関係②　(20)　家族、両親、同僚...";
                alist[18] = "24,人間関係①～②　(49)　親戚、恋人、夫婦...";
                alist[19] = "25,数字　(34)　一つ、２個、３名、５人分...";
                alist[20] = "26,時間①　(34)　朝、夜中、午後、3時...";
                alist[21] = "27,時間②　(22)　１分、５分前、10分後...";
                alist[22] = "29,時間①～②　(56)　午前、10分、５分前...";
                alist[23] = "28,曜日・昨日今日　(31)　日曜日、昨日...";
                alist[24] = "30,季節・日付①　(16)　春、1月、6月...";
                alist[25] = "31,季節・日付②　(31)　1日、5日、14日...";
                alist[26] = "32,季節・日付①～②　(47)　春、5月、30日...";
                alist[27] = "33,状態①　(24)　新しい、嬉しい、同じ...";
                alist[28] = "34,状態②　(18)　大きい、長い、薄い...";
                alist[29] = "35,状態③　(18)　強い、近い、深い...";
                alist[30] = "36,状態①～③　(60)　明るい、軽い、広い...";
                alist[31] = "37,色①　(24)　赤、ネイビー、無色、色彩...";
                alist[32] = "38,色②　(24)　赤色、水色、肌色、銀色...";
                alist[33] = "39,色①～②　(48)　青、ベージュ、虹色、明度...";
                alist[34] = "40,位置や方位　(26)　上、横、正面、内側...";
                alist[35] = "42,地域・国名　(31)　都市、市、町、韓国...";
                alist[36] = "45,天体　(22)　惑星、地球、星、満月...";
                alist[37] = "48,自然　(25)　花、森、山、川、海岸...";
                alist[38] = "52,場所や建物①　(22)　駅、空港、ホテル...";
                alist[39] = "53,場所や建物②　(28)　学校、劇場、市場...";
                alist[40] = "54,場所や建物①～②　(60)　地下鉄、書店、公園...";
                alist[41] = "55,乗り物　(23)　自動車、電車、運転席...";
                alist[42] = "57,住宅　(31)　木造住宅、寝室、天井...";
                alist[43] = "59,部屋にあるもの①　(26)　机、ベッド...";
                alist[44] = "60,部屋にあるもの②　(33)　手帳、帽子...";
                alist[45] = "61,部屋にあるもの③　(28)　蛍光灯、傘...";
                alist[46] = "62,部屋にあるもの①～③　(87)　鏡、テレビ...";
                alist[47] = "63,キッチン①　(29)　皿、炊飯器、冷蔵庫...";
                alist[48] = "64,キッチン②　(31)　包丁、鍋、洗剤...";
                alist[49] = "65,キッチン①～②　(60)　まな板、ラップ、たわし...";
                alist[50] = "67,トイレ・バスルーム　(26)　ドライヤー...";
                alist[51] = "69,持ち歩くもの　(19)　スマホ、財布...";
                alist[52] = "72,身に付けるもの･靴　(28)　指輪、帽子...";
                alist[53] = "90,病院・病気①　(22)　病院、内科、薬局...";
                alist[54] = "91,病院・病気②　(28)　熱、胃炎、動悸...";
                alist[55] = "92,病院・病気③　(20)　めまい、耳鳴り...";
                alist[56] = "93,病院・病気④　(27)　頭痛がひどいです...";
                alist[57] = "94,病院・病気①～④　(97)　医者、骨折、めまい、...";
            }
            if (qSwitch == 2) {
                alist[0] = "101,空港と入国審査①　(23)　空港、免税店...";
                alist[1] = "102,空港と入国審査②　(15)　通路側の席に...";
                alist[2] = "103,空港と入国審査③　(27)　観光、両替所...";
                alist[3] = "104,空港と入国審査④　(19)　観光で来ました...";
                alist[4] = "105,空港と入国審査①～④　(50)　荷物、観光...";
                alist[5] = "106,空港と入国審査①～④ 会話　(34)　空港はどこ...";
                alist[6] = "107,機内①　(27)　機内食、シートベルト...";
                alist[7] = "108,機内②　(12)　どの国の方ですか?...";
                alist[8] = "109,機内①～②　(39)　機内食、イヤホン、毛布...";
                alist[9] = "110,タクシー①　(22)　運転手さん、交差点...";
                alist[10] = "111,タクシー②　(30)　停めてください...";
                alist[11] = "112,タクシー①～②　(52)　急いでください...";
                alist[12] = "114,バス　(26)　バスツアー、降ります...";
                alist[13] = "117,鉄道①　(23)　電車、ホーム、改札口...";
                alist[14] = "118,鉄道②　(24)　切符、満席、車窓...";
                alist[15] = "119,鉄道①～②　(47)　鉄道、車内販売...";
                alist[16] = "121,地下鉄　(28)　自動券売機、次の駅...";
            }
            if (qSwitch == 3) {
                alist[0] = "151,飲食店①　(31)　繁華街、レストラン...";
                alist[1] = "152,飲食店②　(18)　空席ありますか？、満席...";
                alist[2] = "153,飲食店③　(35)　注文、Wi-Fi、何人前...";
                alist[3] = "154,飲食店④　(26)　注文してもいいですか...";
                alist[4] = "155,飲食店⑤　(18)　いただきます、おいしい...";
                alist[5] = "156,飲食店⑥　(21)　会計、予約、カード払い...";
                alist[6] = "157,飲食店①～⑥　(74)　会計、予約、カード払い...";
                alist[7] = "158,飲食店①～⑥　会話 (75)　いらっしゃいませ...";
                alist[8] = "160,味の表現①　(16)　美味しい、辛いです...";
                alist[9] = "161,味の表現②　(20)　甘いです、味が薄い...";
                alist[10] = "162,味の表現①～②　(36)　美味しかったです...";
                alist[11] = "165,料理名　(17)　韓国料理、おかず...";
                alist[12] = "167,付け合わせ　(25)　牛肉の煮物、サラダ...";
                alist[13] = "169,キムチ　(16)　白菜キムチ、水キムチ...";
                alist[14] = "171,肉料理　(25)　カルビ、ユッケ、豚トロ...";
                alist[15] = "173,海鮮　(15)　海鮮鍋、アンコウ鍋...";
                alist[16] = "175,ご飯・お粥・餅　(20)　ビビンバ、小豆粥...";
                alist[17] = "177,スープ・クッパ　(20)　カルビスープ...";
                alist[18] = "179,麺類　(20)　温麺、ビビン冷麺、水冷麺...";
                alist[19] = "182,鍋物　(14)　ホルモン鍋、味噌鍋、神仙炉...";
                alist[20] = "184,粉もの　(11)　チヂミ、焼き餃子...";
                alist[21] = "186,お菓子　(16)　ケーキ、クレープ...";
                alist[22] = "188,フルーツ　(31)　リンゴ、まくわ瓜、柿...";
                alist[23] = "190,飲み物①　(21)　ジュース、スムージー...";
                alist[24] = "191,飲み物②　(24)　ゆず茶、人参茶、紅茶...";
                alist[25] = "192,飲み物③　(18)　コーヒー、カフェオレ...";
                alist[26] = "193,飲み物①～③　(63)　アイスティー、カプチーノ...";
                alist[27] = "194,お酒①　(22)　生ビール、マッコリ...";
                alist[28] = "195,お酒②　(17)　栓抜き、オンザロック...";
                alist[29] = "196,お酒①～②　(39)　生ビール、日本酒...";
                alist[30] = "197,調味料①　(18)　砂糖、酢、ごま油...";
                alist[31] = "198,調味料②　(20)　黒砂糖、竹塩、天日塩...";
                alist[32] = "199,調味料①～②　(38)　ケチャップ、マヨネーズ...";
            }
            if (qSwitch == 4) {
                alist[0] = "201,お店①　(14)　繁華街、市場、免税店...";
                alist[1] = "202,お店②　(23)　スーパーマーケット...";
                alist[2] = "203,お店①～②　(37)　商店街、雑貨店、古本屋...";
                alist[3] = "205,買い物する①　(22)　セール、割引、値札...";
                alist[4] = "206,買い物する②　(28)　レジ、領収書、品切...";
                alist[5] = "207,買い物する③　(18)　あれをください...";
                alist[6] = "208,買い物する④　(13)　小さいサイズ、試着...";
                alist[7] = "209,買い物する⑤　(19)　支払い、免税、返品...";
                alist[8] = "210,買い物する①～⑤　(50)　クーポン、口コミ...";
                alist[9] = "211,買い物する①～⑤　会話 (50)　ぴったりです...";
                alist[10] = "212,洋服店①　(14)　衣類、上着、下着...";
                alist[11] = "213,洋服店②　(24)　ワンピース、ジーンズ...";
                alist[12] = "214,洋服店③　(31)　えり、ボタン、生地...";
                alist[13] = "215,洋服店①～③　(69)　ジャケット、スカート...";
            }
            if (qSwitch == 5) {
                alist[0] = "245,ホテル①　(24)　ホテル、ルームサービス...";
                alist[1] = "246,ホテル②　(22)　予約してあります...";
                alist[2] = "247,ホテル③　(23)　空室、変圧器、韓室...";
                alist[3] = "248,ホテル④　(21)　空室はありますか？...";
                alist[4] = "249,ホテル⑤　(21)　お湯、カギ、トイレ...";
                alist[5] = "250,ホテル⑥　(24)　テレビ、暖房、湿気...";
                alist[6] = "251,ホテル⑦　(18)　部屋が暑い、騒音、故障...";
                alist[7] = "252,ホテル①～⑦　(92)　ホテル予約、布団、故障...";
                alist[8] = "253,ホテル①～⑦　会話 (61)　予約した〇〇です...";
                alist[9] = "255,観光①　(33)　観光、入場料、写真...";
                alist[10] = "256,観光②　(23)　何時まで、道に迷って...";
                alist[11] = "257,観光①～②　(56)　世界遺産、大人2枚ください...";
            }
            if (qSwitch == 6) {
                alist[0] = "266,芸能①　(22)　芸能人、女優、人気歌手...";
                alist[1] = "267,芸能②　(31)　主演、連続ドラマ、熱愛...";
                alist[2] = "268,芸能①～②　(53)　男優、番組、密着...";
                alist[3] = "270,アイドル①　(19)　コンサート、サイン会...";
                alist[4] = "271,アイドル②　(21)　当日券、スタンド席...";
                alist[5] = "272,アイドル③　(18)　チケットありますか？...";
                alist[6] = "273,アイドル④　(36)　主題歌、サイン、拍手...";
                alist[7] = "274,アイドル①～④　(94)　アイドル、ソロ活動...";
                alist[8] = "276,ファン①　(23)　行かないで！、最高！...";
                alist[9] = "277,ファン②　(14)　手紙です、感動しました...";
                alist[10] = "278,ファン①～②　(37)　大ファンです、手紙です...";
                alist[11] = "280,時代劇①　(21)　皇帝、将軍、宮女...";
                alist[12] = "281,時代劇②　(20)　恐縮でございます...";
                alist[13] = "282,時代劇①～②　(41)　仰せの通り致します...";
            }
        } else {
            // Quiz rows show the item count followed by 問, e.g. "15問", and omit the combined
            // topics.
            if (qSwitch == 1) {
                alist[0] = "1,挨拶①　15問　おはよう、ただいま...";
                alist[1] = "2,挨拶②　18問　元気ですか？、私の名前は...";
                alist[2] = "3,挨拶③　15問　久しぶり、失礼します...";
                alist[3] = "6,感謝･謝罪　22問　ありがとう、どうも...";
                alist[4] = "9,天気･気候　27問　晴れ、いい天気ですね...";
                alist[5] = "13,感情①　27問　嬉しいです、楽しいよ...";
                alist[6] = "14,感情②　20問　うらやましい、残念です...";
                alist[7] = "17,質問・返事①　14問　好きですか？...";
                alist[8] = "18,質問・返事②　20問　そうですね、確かに...";
                alist[9] = "19,ほめ言葉・けなし言葉①　30問　可愛い...";
                alist[10] = "20,ほめ言葉・けなし言葉②　33問　イケメン...";
                alist[11] = "21,人の行動　23問　見る、行く、食べる...";
                alist[12] = "22,人間関係①　29問　兄弟、娘、末っ子...";
                alist[13] = "23,人間関係②　20問　家族、両親、同僚...";
                alist[14] = "25,数字　34問　一つ、２個、３名、５人分...";
                alist[15] = "26,時間①　34問　朝、夜中、午後、3時...";
                alist[16] = "27,時間②　22問　１分、５分前、10分後...";
                alist[17] = "28,曜日・昨日今日　31問　日曜日、昨日...";
                alist[18] = "30,季節・日付①　16問　春、1月、6月...";
                alist[19] = "31,季節・日付②　31問　1日、5日、14日...";
                alist[20] = "33,状態①　24問　新しい、嬉しい、同じ...";
                alist[21] = "34,状態②　18問　大きい、長い、薄い...";
                alist[22] = "35,状態③　18問　強い、近い、深い...";
                alist[23] = "37,色①　24問　赤、ネイビー、無色、色彩...";
                alist[24] = "38,色②　24問　赤色、水色、肌色、銀色...";
                alist[25] = "40,位置や方位　26問　上、横、正面、内側...";
                alist[26] = "42,地域・国名　31問　都市、市、町、韓国...";
                alist[27] = "45,天体　22問　惑星、地球、星、満月...";
                alist[28] = "48,自然　25問　花、森、山、川、海岸...";
                alist[29] = "52,場所や建物①　22問　駅、空港、ホテル...";
                alist[30] = "53,場所や建物②　28問　学校、劇場、市場...";
                alist[31] = "55,乗り物　23問　自動車、電車、運転席...";
                alist[32] = "57,住宅　31問　木造住宅、寝室、天井...";
                alist[33] = "59,部屋にあるもの①　26問　机、ベッド...";
                alist[34] = "60,部屋にあるもの②　33問　手帳、帽子...";
                alist[35] = "61,部屋にあるもの③　28問　蛍光灯、傘...";
                alist[36] = "63,キッチン①　29問　皿、炊飯器、冷蔵庫...";
                alist[37] = "64,キッチン②　31問　包丁、鍋、洗剤...";
                alist[38] = "67,トイレ・バスルーム　26問　ドライヤー...";
                alist[39] = "69,持ち歩くもの　19問　スマホ、財布...";
                alist[40] = "72,身に付けるもの･靴　28問　指輪、帽子...";
                alist[41] = "90,病院・病気①　22問　病院、内科、薬局...";
                alist[42] = "91,病院・病気②　28問　熱、胃炎、動悸...";
                alist[43] = "92,病院・病気③　20問　めまい、耳鳴り...";
                alist[44] = "93,病院・病気④　27問　頭痛がひどいです...";
            }
            if (qSwitch == 2) {
                alist[0] = "101,空港と入国審査①　23問　空港、免税店...";
                alist[1] = "102,空港と入国審査②　15問　通路側の席に...";
                alist[2] = "103,空港と入国審査③　27問　観光、両替所...";
                alist[3] = "104,空港と入国審査④　19問　観光で来ました...";
                alist[4] = "107,機内①　27問　機内食、シートベルト...";
                alist[5] = "108,機内②　12問　どの国の方ですか?...";
                alist[6] = "110,タクシー①　22問　運転手さん、交差点...";
                alist[7] = "111,タクシー②　30問　停めてください...";
                alist[8] = "114,バス　26問　バスツアー、降ります...";
                alist[9] = "117,鉄道①　23問　電車、ホーム、改札口...";
                alist[10] = "118,鉄道②　24問　切符、満席、車窓...";
                alist[11] = "121,地下鉄　28問　自動券売機、次の駅...";
            }
            if (qSwitch == 3) {
                alist[0] = "151,飲食店①　31問　繁華街、レストラン...";
                alist[1] = "152,飲食店②　18問　空席ありますか？、満席...";
                alist[2] = "153,飲食店③　35問　注文、Wi-Fi、何人前...";
                alist[3] = "154,飲食店④　26問　注文してもいいですか...";
                alist[4] = "155,飲食店⑤　18問　いただきます、おいしい...";
                alist[5] = "156,飲食店⑥　21問　会計、予約、カード払い...";
                alist[6] = "160,味の表現①　16問　美味しい、辛いです...";
                alist[7] = "161,味の表現②　20問　甘いです、味が薄い...";
                alist[8] = "165,料理名　17問　韓国料理、おかず...";
                alist[9] = "167,付け合わせ　25問　牛肉の煮物、サラダ...";
                alist[10] = "169,キムチ　16問　白菜キムチ、水キムチ...";
                alist[11] = "171,肉料理　25問　カルビ、ユッケ、豚トロ...";
                alist[12] = "173,海鮮　15問　海鮮鍋、アンコウ鍋...";
                alist[13] = "175,ご飯・お粥・餅　20問　ビビンバ、小豆粥...";
                alist[14] = "177,スープ・クッパ　20問　カルビスープ...";
                alist[15] = "179,麺類　20問　温麺、ビビン冷麺、水冷麺...";
                alist[16] = "182,鍋物　14問　ホルモン鍋、味噌鍋、神仙炉...";
                alist[17] = "184,粉もの　11問　チヂミ、焼き餃子...";
                alist[18] = "186,お菓子　16問　ケーキ、クレープ...";
                alist[19] = "188,フルーツ　31問　リンゴ、まくわ瓜、柿...";
                alist[20] = "190,飲み物①　21問　ジュース、スムージー...";
                alist[21] = "191,飲み物②　24問　ゆず茶、人参茶、紅茶...";
                alist[22] = "192,飲み物③　18問　コーヒー、カフェオレ...";
                alist[23] = "194,お酒①　22問　生ビール、マッコリ...";
                alist[24] = "195,お酒②　17問　栓抜き、オンザロック...";
                alist[25] = "197,調味料①　18問　砂糖、酢、ごま油...";
                alist[26] = "198,調味料②　20問　黒砂糖、竹塩、天日塩...";
            }
            if (qSwitch == 4) {
                alist[0] = "201,お店①　14問　繁華街、市場、免税店...";
                alist[1] = "202,お店②　23問　スーパーマーケット...";
                alist[2] = "205,買い物する①　22問　セール、割引、値札...";
                alist[3] = "206,買い物する②　28問　レジ、領収書、品切...";
                alist[4] = "207,買い物する③　18問　あれをください...";
                alist[5] = "208,買い物する④　13問　小さいサイズ、試着...";
                alist[6] = "209,買い物する⑤　19問　支払い、免税、返品...";
                alist[7] = "212,洋服店①　14問　衣類、上着、下着...";
                alist[8] = "213,洋服店②　24問　ワンピース、ジーンズ...";
                alist[9] = "214,洋服店③　31問　えり、ボタン、生地...";
            }
            if (qSwitch == 5) {
                alist[0] = "245,ホテル①　24問　ホテル、ルームサービス...";
                alist[1] = "246,ホテル②　22問　予約してあります...";
                alist[2] = "247,ホテル③　23問　空室、変圧器、韓室...";
                alist[3] = "248,ホテル④　21問　空室はありますか？...";
                alist[4] = "249,ホテル⑤　21問　お湯、カギ、トイレ...";
                alist[5] = "250,ホテル⑥　24問　テレビ、暖房、湿気...";
                alist[6] = "251,ホテル⑦　18問　部屋が暑い、騒音、故障...";
                alist[7] = "255,観光①　33問　観光、入場料、写真...";
                alist[8] = "256,観光②　23問　何時まで、道に迷って...";
            }
            if (qSwitch == 6) {
                alist[0] = "266,芸能①　22問　芸能人、女優、人気歌手...";
                alist[1] = "267,芸能②　31問　主演、連続ドラマ、熱愛...";
                alist[2] = "270,アイドル①　19問　コンサート、サイン会...";
                alist[3] = "271,アイドル②　21問　当日券、スタンド席...";
                alist[4] = "272,アイドル③　18問　チケットありますか？...";
                alist[5] = "273,アイドル④　36問　主題歌、サイン、拍手...";
                alist[6] = "276,ファン①　23問　行かないで！、最高！...";
                alist[7] = "277,ファン②　14問　手紙です、感動しました...";
                alist[8] = "280,時代劇①　21問　皇帝、将軍、宮女...";
                alist[9] = "281,時代劇②　20問　恐縮でございます...";
            }
        }

        // Each call binds a new adapter, which replaces the previous tab's rows.
        listView = findViewById(R.id.mainlistView);
        MainCustomAdapter adapter = new MainCustomAdapter(getApplicationContext(), R.layout.maindata_row, alist);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // Puts row bPosition at the top with no offset; tab changes set bPosition to 0 beforehand,
        // while onCreate uses the row passed back in qmPosition.
        listView.setSelectionFromTop(bPosition, 0);

        // Forwards list touches to the gesture detector so flings over the list also switch tabs.
        // The overridden and default callbacks here all return false, so the list keeps its own
        // scrolling and tap handling.
        View.OnTouchListener gestureListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent e) {
                return mGestureDetector.onTouchEvent(e);
            }
        };
        listView.setOnTouchListener(gestureListener);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener (){
            @Override
            public void onItemClick (AdapterView<?> parent, View view, int position, long id) {
                // Remembered so the next activity can be given the scroll row to come back to.
                mPosition = listView.getFirstVisiblePosition();
                // position が選択された行数iを示します。0から始まります。
                str = alist[position];

                // The text before the first comma is the topic number, e.g. "157,飲食店①～⑥ ..." gives
                // 157; every row here starts with digits, otherwise Integer.valueOf would throw
                // NumberFormatException.
                String strArray[] = str.split(",",0);
                int qNum = Integer.valueOf(strArray[0]);
                // Maps the topic number to the title shown in the row text; a number with no case
                // leaves qName as it was from an earlier tap.
                switch (qNum) {
                    case 1: qName = "挨拶①"; break;
                    case 2: qName = "挨拶②"; break;
                    case 3: qName = "挨拶③"; break;
                    case 4: qName = "挨拶①～③"; break;
                    case 5: qName = "ほめ言葉・けなし言葉①～②"; break;
                    case 6: qName = "感謝･謝罪"; break;
                    case 9: qName = "天気･気候"; break;
                    case 13: qName = "感情①"; break;
                    case 14: qName = "感情②"; break;
                    case 15: qName = "感情①～②"; break;
                    case 16: qName = "質問・返事①～②"; break;
                    case 17: qName = "質問・返事①"; break;
                    case 18: qName = "質問・返事②"; break;
                    case 19: qName = "ほめ言葉・けなし言葉①"; break;
                    case 20: qName = "ほめ言葉・けなし言葉②"; break;
                    case 21: qName = "人の行動"; break;
                    case 22: qName = "人間関係①"; break;
                    case 23: qName = "人間関係②"; break;
                    case 24: qName = "人間関係①～②"; break;
                    case 25: qName = "数字"; break;
                    case 26: qName = "時間①"; break;
                    case 27: qName = "時間②"; break;
                    case 28: qName = "曜日・昨日今日"; break;
                    case 29: qName = "時間①～②"; break;
                    case 30: qName = "季節・日付①"; break;
                    case 31: qName = "季節・日付②"; break;
                    case 32: qName = "季節・日付①～②"; break;
                    case 33: qName = "状態①"; break;
                    case 34: qName = "状態②"; break;
                    case 35: qName = "状態③"; break;
                    case 36: qName = "状態①～③"; break;
                    case 37: qName = "色①"; break;
                    case 38: qName = "色②"; break;
                    case 39: qName = "色①～②"; break;
                    case 40: qName = "位置や方位"; break;
                    case 42: qName = "地域・国名"; break;
                    case 45: qName = "天体"; break;
                    case 48: qName = "自然"; break;
                    case 52: qName = "場所や建物①"; break;
                    case 53: qName = "場所や建物②"; break;
                    case 54: qName = "場所や建物①～②"; break;
                    case 55: qName = "乗り物"; break;
                    case 57: qName = "住宅"; break;
                    case 59: qName = "部屋にあるもの①"; break;
                    case 60: qName = "部屋にあるもの②"; break;
                    case 61: qName = "部屋にあるもの③"; break;
                    case 62: qName = "部屋にあるもの①～③"; break;
                    case 63: qName = "キッチン①"; break;
                    case 64: qName = "キッチン②"; break;
                    case 65: qName = "キッチン①～②"; break;
                    case 67: qName = "トイレ・バスルーム"; break;
                    case 69: qName = "持ち歩くもの"; break;
                    case 72: qName = "身に付けるもの･靴"; break;
                    case 90: qName = "病院・病気①"; break;
                    case 91: qName = "病院・病気②"; break;
                    case 92: qName = "病院・病気③"; break;
                    case 93: qName = "病院・病気④"; break;
                    case 94: qName = "病院・病気①～④"; break;

                    case 101: qName = "空港と入国審査①"; break;
                    case 102: qName = "空港と入国審査②"; break;
                    case 103: qName = "空港と入国審査③"; break;
                    case 104: qName = "空港と入国審査④"; break;
                    case 105: qName = "空港と入国審査①～④"; break;
                    case 106: qName = "空港と入国審査①～④ 会話"; break;
                    case 107: qName = "機内①"; break;
                    case 108: qName = "機内②"; break;
                    case 109: qName = "機内①～②"; break;
                    case 110: qName = "タクシー①"; break;
                    case 111: qName = "タクシー②"; break;
                    case 112: qName = "タクシー①～②"; break;
                    case 114: qName = "バス"; break;
                    case 117: qName = "鉄道①"; break;
                    case 118: qName = "鉄道②"; break;
                    case 119: qName = "鉄道①～②"; break;
                    case 121: qName = "地下鉄"; break;

                    case 151: qName = "飲食店①"; break;
                    case 152: qName = "飲食店②"; break;
                    case 153: qName = "飲食店③"; break;
                    case 154: qName = "飲食店④"; break;
                    case 155: qName = "飲食店⑤"; break;
                    case 156: qName = "飲食店⑥"; break;
                    case 157: qName = "飲食店①～⑥"; break;
                    case 158: qName = "飲食店①～⑥ 会話"; break;
                    case 160: qName = "味の表現①"; break;
                    case 161: qName = "味の表現②"; break;
                    case 162: qName = "味の表現①～②"; break;
                    case 165: qName = "料理名"; break;
                    case 167: qName = "付け合わせ"; break;
                    case 169: qName = "キムチ"; break;
                    case 171: qName = "肉料理"; break;
                    case 173: qName = "海鮮"; break;
                    case 175: qName = "ご飯・お粥・餅"; break;
                    case 177: qName = "スープ・クッパ"; break;
                    case 179: qName = "麺類"; break;
                    case 182: qName = "鍋物"; break;
                    case 184: qName = "粉もの"; break;
                    case 186: qName = "お菓子"; break;
                    case 188: qName = "フルーツ"; break;
                    case 190: qName = "飲み物①"; break;
                    case 191: qName = "飲み物②"; break;
                    case 192: qName = "飲み物③"; break;
                    case 193: qName = "飲み物①～③"; break;
                    case 194: qName = "お酒①"; break;
                    case 195: qName = "お酒②"; break;
                    case 196: qName = "お酒①～②"; break;
                    case 197: qName = "調味料①"; break;
                    case 198: qName = "調味料②"; break;
                    case 199: qName = "調味料①～②"; break;

                    case 201: qName = "お店①"; break;
                    case 202: qName = "お店②"; break;
                    case 203: qName = "お店①～②"; break;
                    case 205: qName = "買い物する①"; break;
                    case 206: qName = "買い物する②"; break;
                    case 207: qName = "買い物する③"; break;
                    case 208: qName = "買い物する④"; break;
                    case 209: qName = "買い物する⑤"; break;
                    case 210: qName = "買い物する①～⑤"; break;
                    case 211: qName = "買い物する①～⑤ 会話"; break;
                    case 212: qName = "洋服店①"; break;
                    case 213: qName = "洋服店②"; break;
                    case 214: qName = "洋服店③"; break;
                    case 215: qName = "洋服店①～③"; break;

                    case 245: qName = "ホテル①"; break;
                    case 246: qName = "ホテル②"; break;
                    case 247: qName = "ホテル③"; break;
                    case 248: qName = "ホテル④"; break;
                    case 249: qName = "ホテル⑤"; break;
                    case 250: qName = "ホテル⑥"; break;
                    case 251: qName = "ホテル⑦"; break;
                    case 252: qName = "ホテル①～⑦"; break;
                    case 253: qName = "ホテル①～⑦ 会話"; break;
                    case 255: qName = "観光①"; break;
                    case 256: qName = "観光②"; break;
                    case 257: qName = "観光①～②"; break;

                    case 266: qName = "芸能①"; break;
                    case 267: qName = "芸能②"; break;
                    case 268: qName = "芸能①～②"; break;
                    case 270: qName = "アイドル①"; break;
                    case 271: qName = "アイドル②"; break;
                    case 272: qName = "アイドル③"; break;
                    case 273: qName = "アイドル④"; break;
                    case 274: qName = "アイドル①～④"; break;
                    case 276: qName = "ファン①"; break;
                    case 277: qName = "ファン②"; break;
                    case 278: qName = "ファン①～②"; break;
                    case 280: qName = "時代劇①"; break;
                    case 281: qName = "時代劇②"; break;
                    case 282: qName = "時代劇①～②"; break;
                }

                // Zero-pads the number to at least three digits, e.g. 9 gives "cquiz009.csv" and
                // 157 gives "cquiz157.csv".
                qCsv = "cquiz" + String.format("%03d", qNum) + ".csv";

                // The mode chooses the target screen; both receive the same extras.
                if (montan) {
                    intent = new Intent(getApplication(), TangoActivity.class);
                } else {
                    intent = new Intent(getApplication(), QuizActivity.class);
                }

                // データをインテントに追加
                intent.putExtra("qmPosition", mPosition);
                intent.putExtra("qNum", qNum);
                intent.putExtra("qName", qName);
                intent.putExtra("qCsv", qCsv);
                // This activity finishes before starting the next, and
                // overridePendingTransition(0, 0) after startActivity suppresses the switch
                // animation.
                finish();
                startActivity(intent);
                overridePendingTransition(0,0);
            }
        });

    }

    /**
     * Assigned in onCreate before sNum first runs; both the list's touch listener and onTouchEvent
     * feed it.
     */
    private GestureDetector mGestureDetector;

    /**
     * Turns a horizontal fling into a tab change. A fling moving right to left lowers qSwitch, one
     * moving left to right raises it, each clamped to 1..6. Example: from x 500 to x 300 with 40
     * px vertical drift and speed 800 px/s: drift 40 is within 110, travel 200 exceeds 160, speed
     * exceeds 20, so tab 3 becomes tab 2. At tab 1 the value clamps back to 1, yet the list is
     * still rebuilt.
     */
    private final GestureDetector.SimpleOnGestureListener mOnGestureListener = new GestureDetector.SimpleOnGestureListener() {

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

            // Any exception thrown inside is caught and ignored, and the method then returns
            // false.
            try {
                // 縦の移動距離が大きい時は無視
                if(Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH)
                    return false;
                // A new tab opens at its top, as on a tap.
                bPosition = 0;
                // After the clamp, the switch rebuilds the list with sNum and repaints the tab
                // buttons, the same work the tab handlers do.
                if(e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {    // 右から左に移動
                    qSwitch--;
                    if (qSwitch < 1) {qSwitch = 1;}
                    switch (qSwitch) {
                        case 1:
                            sNum(qSwitch);
                            t0Button.setBackgroundResource(R.drawable.color_mmbtn2);
                            t1Button.setBackgroundResource(R.drawable.color_mmbtn);
                            t2Button.setBackgroundResource(R.drawable.color_mmbtn);
                            t3Button.setBackgroundResource(R.drawable.color_mmbtn);
                            t4Button.setBackgroundResource(R.drawable.color_mmbtn);
                            t5Button.setBackgroundResource(R.drawable.color_mmbtn);
                            break;
                        case 2:
                            sNum(qSwitch);
                            t0Button.setBackgroundResource(R.drawable.color_mmbtn);
                            t1Button.setBackgroundResource(R.drawable.color_mmbtn2);
                            t2Button.setBackgroundResource(R.drawable.color_mmbtn);
                            t3Button.setBackgroundResource(R.drawable.color_mmbtn);
                            t4Button.setBackgroundResource(R.drawable.color_mmbtn);
                            t5Button.setBackgroundResource(R.drawable.color_mmbtn);
                            break;
                        case 3:
                            sNum(qSwitch);
                            t0Button.setBackgroundResource(R.drawable.color_mmbtn);
                            t1Button.setBackgroundResource(R.drawable.color_mmbtn);
                            t2Button.setBackgroundResource(R.drawable.color_mmbtn2);
                            t3Button.setBackgroundResource(R.drawable.color_mmbtn);
                            t4Button.setBackgroundResource(R.drawable.color_mmbtn);
                            t5Button.setBackgroundResource(R.drawable.color_mmbtn);
                            break;
                        case 4:
                            sNum(qSwitch);
                            t0Button.setBackgroundResource(R.drawable.color_mmbtn);
                            t1Button.setBackgroundResource(R.drawable.color_mmbtn);
                            t2Button.setBackgroundResource(R.drawable.color_mmbtn);
                            t3Button.setBackgroundResource(R.drawable.color_mmbtn2);
                            t4Button.setBackgroundResource(R.drawable.color_mmbtn);
                            t5Button.setBackgroundResource(R.drawable.color_mmbtn);
                            break;
                        case 5:
                            sNum(qSwitch);
                            t0Button.setBackgroundResource(R.drawable.color_mmbtn);
                            t1Button.setBackgroundResource(R.drawable.color_mmbtn);
                            t2Button.setBackgroundResource(R.drawable.color_mmbtn);
                            t3Button.setBackgroundResource(R.drawable.color_mmbtn);
                            t4Button.setBackgroundResource(R.drawable.color_mmbtn2);
                            t5Button.setBackgroundResource(R.drawable.color_mmbtn);
                            break;
                        case 6:
                            sNum(qSwitch);
                            t0Button.setBackgroundResource(R.drawable.color_mmbtn);
                            t1Button.setBackgroundResource(R.drawable.color_mmbtn);
                            t2Button.setBackgroundResource(R.drawable.color_mmbtn);
                            t3Button.setBackgroundResource(R.drawable.color_mmbtn);
                            t4Button.setBackgroundResource(R.drawable.color_mmbtn);
                            t5Button.setBackgroundResource(R.drawable.color_mmbtn2);
                            break;
                    }

                } else if(e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {	// 左から右に移動

                    // Mirror of the branch above, moving one tab to the right and clamping at 6.
                    qSwitch++;
                    if (qSwitch > 6) {qSwitch = 6;}
                    switch (qSwitch) {
                        case 1:
                            sNum(qSwitch);
                            t0Button.setBackgroundResource(R.drawable.color_mmbtn2);
                            t1Button.setBackgroundResource(R.drawable.color_mmbtn);
                            t2Button.setBackgroundResource(R.drawable.color_mmbtn);
                            t3Button.setBackgroundResource(R.drawable.color_mmbtn);
                            t4Button.setBackgroundResource(R.drawable.color_mmbtn);
                            t5Button.setBackgroundResource(R.drawable.color_mmbtn);
                            break;
                        case 2:
                            sNum(qSwitch);
                            t0Button.setBackgroundResource(R.drawable.color_mmbtn);
                            t1Button.setBackgroundResource(R.drawable.color_mmbtn2);
                            t2Button.setBackgroundResource(R.drawable.color_mmbtn);
                            t3Button.setBackgroundResource(R.drawable.color_mmbtn);
                            t4Button.setBackgroundResource(R.drawable.color_mmbtn);
                            t5Button.setBackgroundResource(R.drawable.color_mmbtn);
                            break;
                        case 3:
                            sNum(qSwitch);
                            t0Button.setBackgroundResource(R.drawable.color_mmbtn);
                            t1Button.setBackgroundResource(R.drawable.color_mmbtn);
                            t2Button.setBackgroundResource(R.drawable.color_mmbtn2);
                            t3Button.setBackgroundResource(R.drawable.color_mmbtn);
                            t4Button.setBackgroundResource(R.drawable.color_mmbtn);
                            t5Button.setBackgroundResource(R.drawable.color_mmbtn);
                            break;
                        case 4:
                            sNum(qSwitch);
                            t0Button.setBackgroundResource(R.drawable.color_mmbtn);
                            t1Button.setBackgroundResource(R.drawable.color_mmbtn);
                            t2Button.setBackgroundResource(R.drawable.color_mmbtn);
                            t3Button.setBackgroundResource(R.drawable.color_mmbtn2);
                            t4Button.setBackgroundResource(R.drawable.color_mmbtn);
                            t5Button.setBackgroundResource(R.drawable.color_mmbtn);
                            break;
                        case 5:
                            sNum(qSwitch);
                            t0Button.setBackgroundResource(R.drawable.color_mmbtn);
                            t1Button.setBackgroundResource(R.drawable.color_mmbtn);
                            t2Button.setBackgroundResource(R.drawable.color_mmbtn);
                            t3Button.setBackgroundResource(R.drawable.color_mmbtn);
                            t4Button.setBackgroundResource(R.drawable.color_mmbtn2);
                            t5Button.setBackgroundResource(R.drawable.color_mmbtn);
                            break;
                        case 6:
                            sNum(qSwitch);
                            t0Button.setBackgroundResource(R.drawable.color_mmbtn);
                            t1Button.setBackgroundResource(R.drawable.color_mmbtn);
                            t2Button.setBackgroundResource(R.drawable.color_mmbtn);
                            t3Button.setBackgroundResource(R.drawable.color_mmbtn);
                            t4Button.setBackgroundResource(R.drawable.color_mmbtn);
                            t5Button.setBackgroundResource(R.drawable.color_mmbtn2);
                            break;
                    }
                }
                // SharedPreferencesクラスのEditorを取得
                SharedPreferences preferences2 = getSharedPreferences( "TDATA", Activity.MODE_PRIVATE);
                // Saved whenever the vertical check passed, even when the fling was too short or
                // slow to change the tab; the value is then unchanged.
                SharedPreferences.Editor editor2 = preferences2.edit();
                editor2.putInt("qSwitch", qSwitch);
                editor2.apply();
            } catch (Exception e) {
            }
            // Returns false so the fling is not reported as consumed.
            return false;
        }
    };

    /**
     * Feeds touches that reach the activity itself to the same detector, so flings outside the
     * list also switch tabs.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mGestureDetector.onTouchEvent(event);
    }

    /**
     * Raw pixel thresholds, not dp, compared with MotionEvent coordinates: at least 160 px
     * horizontal travel, at most 110 px vertical drift, and horizontal speed above 20 px per
     * second.
     */
    private static final int SWIPE_MIN_DISTANCE = 160;
    private static final int SWIPE_MAX_OFF_PATH = 110;
    private static final int SWIPE_THRESHOLD_VELOCITY = 20;

    /**
     * Back stops the music service as well as finishing; super.onKeyDown still runs afterwards, so
     * the default key handling also happens.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent msg) {
        if( keyCode == KeyEvent.KEYCODE_BACK ) {
            stopService(new Intent(getApplication(), BgmPlayerS.class));
            finish();
        }
        return super.onKeyDown(keyCode, msg);
    }

    /**
     * Static so the music buttons can call it with no activity reference; it writes through the
     * class-level context and stores the choice that onCreate reads back as bgmSwitch1.
     */
    public static void saveBgm(int status) {
        SharedPreferences preferences2a = context.getSharedPreferences("TDATA", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor2a = preferences2a.edit();
        editor2a.putInt("bgmSwitch1", status);
        editor2a.apply();
    }

    // インナークラスHomeButtonReceive：ホームボタンを押すと自分を終了
    private HomeButtonReceive m_HomeButtonReceive;

    /**
     * Stops the music service and then calls System.exit(0), which ends the whole process rather
     * than just this activity; onDestroy does not get to run.
     */
    public class HomeButtonReceive extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            stopService(new Intent(getApplication(), BgmPlayerS.class));
            System.exit(0);
        }
    }

    /**
     * Releases the banner before the activity is torn down and unregisters the receiver registered
     * in onCreate.
     */
    @Override
    protected void onDestroy() {

        if (mAdView != null) {
            mAdView.destroy();
        }

        super.onDestroy();
        if (null != m_HomeButtonReceive) {
            // BroadcastReceiverの登録解除
            unregisterReceiver(m_HomeButtonReceive);
        }
    }


    /**
     * Pauses the banner while the activity is not in front.
     */
    @Override
    public void onPause() {
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }


    /**
     * Resumes the banner after super.onResume.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

}
