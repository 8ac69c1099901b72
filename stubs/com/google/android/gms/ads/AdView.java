// Stand-in for the ad service's banner view (Google Mobile Ads): a plain view for the layout that
// shows where the banner goes. No ads are fetched.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class AdView extends TextView {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        setText("AD");
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
