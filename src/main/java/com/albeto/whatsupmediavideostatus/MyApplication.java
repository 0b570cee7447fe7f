/*
 * Runs once per process before any activity: it passes the application context to
 * PrefManager.getInstance and starts Mobile Ads with the app id resource.
 */
package com.albeto.whatsupmediavideostatus;

import android.app.Application;

import com.albeto.whatsupmediavideostatus.Utility.PrefManager;
import com.google.android.gms.ads.MobileAds;

public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        PrefManager.getInstance(this);

        MobileAds.initialize(this, getResources().getString(R.string.app_id));


    }
}
