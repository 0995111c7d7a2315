// Stand-in for StartApp's splash settings: the stand-in shows no splash, so they change nothing.
package com.startapp.android.publish.splash;

public class SplashConfig {

    public enum Theme { ASHEN_SKY }

    public enum Orientation { PORTRAIT }

    public SplashConfig setTheme(Theme theme) {
        return this;
    }

    public SplashConfig setLogo(int logo) {
        return this;
    }

    public SplashConfig setOrientation(Orientation orientation) {
        return this;
    }
}
