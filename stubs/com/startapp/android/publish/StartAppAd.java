// Stand-in for StartApp's ads: no network and no screens; it logs what it is asked to do.
package com.startapp.android.publish;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.startapp.android.publish.model.AdPreferences;
import com.startapp.android.publish.splash.SplashConfig;
import com.startapp.android.publish.splash.SplashHideListener;

public class StartAppAd {

    private static final String TAG = "StartAppAd";

    /**
     * The context is ignored here; StartApp's own ad keeps it for loading and showing ads.
     */
    public StartAppAd(Context context) {
    }

    /** Shows no splash: the listener is told at once that it is hidden. */
    public static void showSplash(Activity activity, Bundle savedInstanceState, SplashConfig config,
            AdPreferences preferences, SplashHideListener listener) {
        Log.i(TAG, "showSplash");
        listener.splashHidden();
    }

    public void showAd() {
        Log.i(TAG, "showAd");
    }

    public void loadAd() {
        Log.i(TAG, "loadAd");
    }

    public void onResume() {
        Log.i(TAG, "onResume");
    }

    public void onPause() {
        Log.i(TAG, "onPause");
    }
}
