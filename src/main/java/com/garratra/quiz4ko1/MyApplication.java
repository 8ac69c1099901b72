package com.garratra.quiz4ko1;

import android.app.Application;

/**
 * Keeps the running application, so that code without a context of its own (MainActivity's static
 * context, BgmPlayerS.start2) can reach one.
 */
public class MyApplication extends Application {

    private static MyApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static MyApplication getInstance() {
        return instance;
    }
}
