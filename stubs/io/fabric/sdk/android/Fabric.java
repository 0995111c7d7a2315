// Stand-in for Fabric's crash-reporting host: it only logs the kit that it is handed.
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

public class Fabric {

    /**
     * Returns nothing, unlike Fabric's with, which returns the Fabric instance.
     */
    public static void with(Context context, Object kit) {
        Log.i("Fabric", "with " + kit.getClass().getSimpleName());
    }
}
