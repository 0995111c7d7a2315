// Stand-in for StartApp's splash callback.
package com.startapp.android.publish.splash;

public interface SplashHideListener {

    void splashHidden();
}
