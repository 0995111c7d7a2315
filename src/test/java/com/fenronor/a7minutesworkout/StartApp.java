/*
 * Boots the app under Robolectric the way a device launcher would and prints what the first screen
 * shows. It asserts nothing, so it fails only if a step throws.
 */
package com.fenronor.a7minutesworkout;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as Android would: its launch intent, then prints the launcher screen. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The intent comes from the manifest's launcher entry, so the test follows whichever
        // activity the manifest names; with no such entry this is null and the next line throws.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs the activity through create, start and resume. The cast needs an
        // AppCompatActivity so that getSupportActionBar can be called.
        AppCompatActivity activity = (AppCompatActivity) Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println("Action bar: " + activity.getSupportActionBar().getTitle());
        for (int id : new int[] {R.id.button_start_classic, R.id.button_abs, R.id.button_butt, R.id.button_rate}) {
            System.out.println("Button: " + ((Button) activity.findViewById(id)).getText());
        }
    }
}
