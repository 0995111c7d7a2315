// Stand-in for MobileCore's interstitial callback.
package com.ironsource.mobilcore;

public interface CallbackResponse {

    enum TYPE { NO_AD }

    void onConfirmation(MobileCore.AD_UNIT_TRIGGER trigger, TYPE type);
}
