/*
 * Drives the launcher and the three workout screens under Robolectric with the frame clock paused,
 * so a countdown moves only when a test calls idle. Each test starts from a fresh MainActivity
 * built from the manifest's launch intent. open turns a button click into a running workout by
 * building the activity that the click's intent names. The ad stubs write to the Android log and
 * logs counts exact tag and message pairs, so every ad assertion is a count of logged calls.
 */
package com.fenronor.a7minutesworkout;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.TextView;
import android.widget.VideoView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WorkoutAppTest {

    private Context context;
    private MainActivity launcher;

    @Before
    public void launch() {
        // Frames run only as the test moves the clock, so the progress animation does not run
        // the countdowns on by itself.
        ShadowChoreographer.setPaused(true);
        context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Pins the manifest's launcher to MainActivity, so a change there fails every test at
        // set-up.
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        launcher = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    @Test
    public void launchShowsFourButtonsAndLoadsInterstitialOnInitReport() {
        for (int id : new int[] {R.id.button_start_classic, R.id.button_abs, R.id.button_butt, R.id.button_rate}) {
            assertTrue(launcher.findViewById(id).isShown());
        }
        // Log messages are matched exactly, so one more load or a changed trigger makes this fail.
        assertEquals(1, logs("MobileCore", "loadAdUnit INTERSTITIAL APP_START"));
    }

    @Test
    public void classicWorkoutRunsTwelveExercises() throws Exception {
        runWorkout(R.id.button_start_classic, WorkActivity.class, 12, "Congratulations! Classic session is over.");
    }

    @Test
    public void absWorkoutRunsSevenExercises() throws Exception {
        runWorkout(R.id.button_abs, AbsActivity.class, 7, "Congratulations! Abs session is over.");
    }

    @Test
    public void buttWorkoutRunsTwelveExercises() throws Exception {
        runWorkout(R.id.button_butt, ButtActivity.class, 12, "Congratulations! Butt session is over.");
    }

    @Test
    public void leavingAWorkoutStopsItsCountdownsAndClosingAd() throws Exception {
        for (int buttonId : new int[] {R.id.button_start_classic, R.id.button_abs, R.id.button_butt}) {
            ActivityController<? extends Activity> workout = open(buttonId);
            TextView status = workout.get().findViewById(R.id.textView);
            // After ten seconds each workout has moved past its opening countdown, so label holds
            // a live exercise text.
            idle(10);
            String label = status.getText().toString();
            workout.get().onBackPressed();
            workout.pause().stop().destroy();
            // 900 seconds outruns a whole workout: the longest is twelve cycles of 10 + 31
            // seconds, which is 492 seconds. Any countdown left running would have changed the
            // text by then.
            idle(900);
            assertEquals(label, status.getText().toString());
        }
        // The count covers both networks and all three workouts: leaving early must request no
        // closing ad.
        assertEquals(0, logs("AdColonyVideoAd", "show") + logs("StartAppAd", "showAd"));
    }

    @Test
    public void rateOpensStoreAppOrFallsBackToWebPage() {
        String details = "details?id=" + context.getPackageName();
        launcher.findViewById(R.id.button_rate).performClick();
        // The first click is recorded even though nothing resolves the market link, because by
        // default Robolectric does not check that an activity exists.
        Intent market = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Uri.parse("market://" + details), market.getData());
        assertEquals(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                | Intent.FLAG_ACTIVITY_MULTIPLE_TASK, market.getFlags());

        Uri web = Uri.parse("http://play.google.com/store/apps/" + details);
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), new ResolveInfo());
        // From here, starting an intent that nothing resolves throws. Only the web link resolves,
        // so this click passes only if the failed market attempt falls back to the web page.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        launcher.findViewById(R.id.button_rate).performClick();
        assertEquals(web, shadowOf(launcher).getNextStartedActivity().getData());
    }

    @Test
    public void backOnLauncherFinishesItThroughInterstitialCallback() {
        launcher.onBackPressed();
        // This is checked with no idling, so finishing must happen inside onBackPressed or in a
        // callback that it sets off synchronously.
        assertTrue(launcher.isFinishing());
    }

    /**
     * Opens the workout from its launcher button and runs it through: each exercise shows its
     * "n/total" label over the clip of the same number, each rest plays stand_still, and the end
     * asks for one closing ad and starts no further countdown.
     */
    private void runWorkout(int buttonId, Class<? extends Activity> workout, int total, String endText)
            throws Exception {
        Activity activity = open(buttonId).get();
        assertEquals(workout, activity.getClass());
        TextView status = activity.findViewById(R.id.textView);
        VideoView video = activity.findViewById(R.id.videoCam);
        assertEquals("prepare to start in...", status.getText().toString());
        for (int n = 1; n <= total; n++) {
            // Each cycle waits 10 seconds, then 31 more. The exercise label is checked 10 seconds
            // in and the rest 41 seconds in.
            idle(10);
            // These are the ordinal suffixes the clip names end with: 1 gives "st", 2 "nd", 3
            // "rd", and 4 to 12 all give "th", so exercise 12 must end "_12th".
            String suffix = n == 1 ? "st" : n == 2 ? "nd" : n == 3 ? "rd" : "th";
            // The trailing space keeps "1/12" from matching a longer number such as "1/120". The
            // actual text is passed as the failure message.
            assertTrue(status.getText().toString(), status.getText().toString().startsWith(n + "/" + total + " "));
            assertTrue(clip(video).endsWith("_" + n + suffix));
            idle(31);
            if (n < total) {
                assertEquals("prepare for next session...", status.getText().toString());
                assertEquals("stand_still", clip(video));
            }
        }
        assertEquals(endText, status.getText().toString());
        // The text stays unchanged over two more minutes, which shows that no countdown starts
        // after the end.
        idle(120);
        assertEquals(endText, status.getText().toString());
        assertEquals(1, logs("AdColonyVideoAd", "show") + logs("StartAppAd", "showAd"));
    }

    /** Clicks a launcher button and starts the workout activity that it asks for. */
    private ActivityController<? extends Activity> open(int buttonId) throws Exception {
        launcher.findViewById(buttonId).performClick();
        // This pops the intent that the click started; if the click started none, it is null and
        // the next line throws.
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup();
    }

    /** Moves the clock on, then one frame more, after which a countdown started then ticks. */
    private void idle(int seconds) {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        shadowOf(getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
    }

    private String clip(VideoView video) {
        // The shadow keeps the URI the activity set. Its last segment must be a numeric resource
        // id, which is mapped back to the clip's entry name, such as stand_still.
        Uri uri = Uri.parse(shadowOf(video).getVideoURIString());
        return context.getResources().getResourceEntryName(Integer.parseInt(uri.getLastPathSegment()));
    }

    private static long logs(String tag, String message) {
        // Robolectric captures android.util.Log calls. Only messages equal to the given text are
        // counted.
        return ShadowLog.getLogsForTag(tag).stream().filter(log -> log.msg.equals(message)).count();
    }
}
