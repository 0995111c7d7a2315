/*
 * Home screen: it starts crash reporting, Flurry analytics and the StartApp, MobileCore and
 * AdColony ad SDKs, then shows a StartApp splash. Four buttons open the classic, abs and butt
 * workout screens or this app's store page, and each logs a Flurry event. Back presses go through
 * a MobileCore interstitial whose callback finishes the activity. The lifecycle methods forward
 * resume and pause to StartApp and AdColony and end the Flurry session on stop.
 */
package com.fenronor.a7minutesworkout;

import io.fabric.sdk.android.Fabric;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.crashlytics.android.Crashlytics;
import com.flurry.android.FlurryAgent;
import com.ironsource.mobilcore.AdUnitEventListener;
import com.ironsource.mobilcore.CallbackResponse;
import com.ironsource.mobilcore.MobileCore;
import com.jirbo.adcolony.AdColony;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;
import com.startapp.android.publish.model.AdPreferences;
import com.startapp.android.publish.splash.SplashConfig;
import com.startapp.android.publish.splash.SplashHideListener;

public class MainActivity extends AppCompatActivity {

    Button startClassicButton;

    Button absButton;
    Button buttButton;
    Button rateButton;
    /**
     * Bound to this activity so its onResume and onPause can follow the activity; the splash
     * itself goes through the static showSplash.
     */
    private StartAppAd startAppAd = new StartAppAd(this);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // SDK setup runs before setContentView, so the ad and analytics libraries are initialised
        // before the layout or any ad call.
        Fabric.with(this, new Crashlytics());
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
        new FlurryAgent.Builder().build(this, "YOUR_FLURRY_API_KEY");
        // The listener is set before MobileCore.init so it is already in place for the events that
        // follow init.
        MobileCore.setAdUnitEventListener(new AdUnitEventListener()
        { @Override public void onAdUnitEvent (MobileCore.AD_UNITS adUnit, AdUnitEventListener.EVENT_TYPE eventType, MobileCore.AD_UNIT_TRIGGER... triggers)
        {
            // When the interstitial unit reports successful init, it is loaded with the APP_START
            // trigger so an ad can be ready when onBackPressed shows it.
            if(adUnit==MobileCore.AD_UNITS.INTERSTITIAL &&eventType== AdUnitEventListener.EVENT_TYPE.AD_UNIT_INIT_SUCCEEDED)
            //interstitial initialized, load ad
                MobileCore.loadAdUnit (MobileCore.AD_UNITS.INTERSTITIAL,MobileCore.AD_UNIT_TRIGGER.APP_START);
            else
        if(adUnit==MobileCore.AD_UNITS.INTERSTITIAL&&eventType== AdUnitEventListener.EVENT_TYPE.AD_UNIT_READY)
        {
            for (MobileCore.AD_UNIT_TRIGGER trigger:triggers)
            {
                if (trigger.equals(MobileCore.AD_UNIT_TRIGGER.APP_START));
            }
        }
        } });
        MobileCore.init(this,"YOUR_MOBILECORE_DEV_HASH", MobileCore.LOG_TYPE.DEBUG, MobileCore.AD_UNITS.INTERSTITIAL);
        // AdColony is configured on the launcher screen, before AbsActivity or ButtActivity can be
        // opened to show an AdColonyVideoAd.
        AdColony.configure(this,"ver1","YOUR_ADCOLONY_APP_ID","YOUR_ADCOLONY_ZONE_ID");
        setContentView(R.layout.activity_main);
        // Opens the Flurry session that onStop ends.
        FlurryAgent.onStartSession(this);
        // The splash receives savedInstanceState and is themed ASHEN_SKY, uses the launcher icon
        // as its logo and is locked to portrait; the hide listener does nothing.
        StartAppAd.showSplash(this, savedInstanceState,
                new SplashConfig()
                        .setTheme(SplashConfig.Theme.ASHEN_SKY)
                        .setLogo(R.mipmap.ic_launcher)
                        .setOrientation(SplashConfig.Orientation.PORTRAIT),
                new AdPreferences(),
                new SplashHideListener() {
                    @Override
                    public void splashHidden() {
                    }
                }
        );
        startClassicButton = findViewById(R.id.button_start_classic);
        absButton = findViewById(R.id.button_abs);
        buttButton = findViewById(R.id.button_butt);
        rateButton = findViewById(R.id.button_rate);
        // Each workout button starts its screen with an explicit Intent, then logs an event named
        // after the workout.
        startClassicButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this,WorkActivity.class);
                startActivity(intent);
                FlurryAgent.logEvent("classic");
            }
        });
        absButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this,AbsActivity.class);
                startActivity(intent);
                FlurryAgent.logEvent("abs");
            }
        });
        buttButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this,ButtActivity.class);
                startActivity(intent);
                FlurryAgent.logEvent("butt");
            }
        });

        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A market URI for this package, so the store app opens this app's own page.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // NO_HISTORY keeps the store page off the back stack, and NEW_DOCUMENT with
                // MULTIPLE_TASK opens it in a separate task instead of on top of this one.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    // no store app installed, fall back to the web page
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }
                // Logged after either the store app or the browser fallback has been launched.
                FlurryAgent.logEvent("rate");
            }
        });

    }


    @Override
    public void onResume() {
        super.onResume();
        startAppAd.onResume();
        AdColony.resume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        startAppAd.onPause();
        AdColony.pause();
    }
    /**
     * Ends the Flurry session opened in onCreate.
     */
    public void onStop()
    {
        super.onStop();
        FlurryAgent.onEndSession(this);
    }
    /** Shows an interstitial when the user presses back, then exits. */
    @Override
    public void onBackPressed()
    {
        // super.onBackPressed is not called, so the screen closes only when this callback runs
        // finish.
        MobileCore.showInterstitial (MainActivity.this, new CallbackResponse()
        {
            public void onConfirmation(MobileCore.AD_UNIT_TRIGGER trigger, CallbackResponse.TYPE type)
            {
                MainActivity.this.finish (); // complete the exit once the ad is done
            }
        });
    }

}
