// Stand-in for AdColony's closing video ad that the workouts ask for: it only logs the request.
package com.jirbo.adcolony;

import android.util.Log;

public class AdColonyVideoAd {

    public void show() {
        Log.i("AdColonyVideoAd", "show");
    }
}
