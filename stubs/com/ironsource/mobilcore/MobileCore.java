// Stand-in for MobileCore's interstitial ads: no network and no screens. It reports its units as
// initialized and loaded to the listener that was set, and, having no ad to show, confirms at once.
package com.ironsource.mobilcore;

import android.app.Activity;
import android.util.Log;

public class MobileCore {

    private static final String TAG = "MobileCore";

    public enum AD_UNITS { INTERSTITIAL }

    public enum AD_UNIT_TRIGGER { APP_START }

    public enum LOG_TYPE { DEBUG }

    private static AdUnitEventListener listener;
    private static AD_UNIT_TRIGGER loadedTrigger;

    public static void setAdUnitEventListener(AdUnitEventListener adUnitEventListener) {
        listener = adUnitEventListener;
    }

    public static void init(Activity activity, String devHash, LOG_TYPE logType, AD_UNITS... adUnits) {
        Log.i(TAG, "init " + devHash);
        for (AD_UNITS adUnit : adUnits) {
            if (listener != null) {
                listener.onAdUnitEvent(adUnit, AdUnitEventListener.EVENT_TYPE.AD_UNIT_INIT_SUCCEEDED);
            }
        }
    }

    public static void loadAdUnit(AD_UNITS adUnit, AD_UNIT_TRIGGER trigger) {
        Log.i(TAG, "loadAdUnit " + adUnit + " " + trigger);
        loadedTrigger = trigger;
        if (listener != null) {
            // Here ready is reported at once, inside loadAdUnit. MobileCore's own SDK reports it
            // only after fetching an ad over the network.
            listener.onAdUnitEvent(adUnit, AdUnitEventListener.EVENT_TYPE.AD_UNIT_READY, trigger);
        }
    }

    public static void showInterstitial(Activity activity, CallbackResponse callback) {
        Log.i(TAG, "showInterstitial");
        callback.onConfirmation(loadedTrigger, CallbackResponse.TYPE.NO_AD);
    }
}
