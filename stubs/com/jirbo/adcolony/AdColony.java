// Stand-in for AdColony's video ads: no network and no screens; it logs what it is asked.
package com.jirbo.adcolony;

import android.app.Activity;
import android.util.Log;

public class AdColony {

    private static final String TAG = "AdColony";

    /**
     * Zones and client options are ignored here, unlike AdColony's configure.
     */
    public static void configure(Activity activity, String clientOptions, String appId, String... zoneIds) {
        Log.i(TAG, "configure " + appId);
    }

    public static void resume(Activity activity) {
        Log.i(TAG, "resume");
    }

    public static void pause() {
        Log.i(TAG, "pause");
    }
}
