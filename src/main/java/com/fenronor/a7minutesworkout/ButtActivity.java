/*
 * Runs a twelve-exercise butt routine as a chain of CountDownTimers that update a circular
 * progress view, a status label and a looping VideoView. onCreate configures the views and begins
 * a 10-second lead-in that hands off to startWorkout. startWorkout plays the exercise for
 * sessionIndex for 31 seconds and then calls startNextSession. startNextSession rests for 10
 * seconds before the next exercise, or, once the twelfth is done, shows a finish message and a
 * randomly chosen ad. sessionIndex links these steps, and the timer field keeps the latest
 * countdown so onDestroy can stop it.
 */
package com.fenronor.a7minutesworkout;

import android.app.Activity;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.jirbo.adcolony.AdColony;
import com.jirbo.adcolony.AdColonyVideoAd;
import com.natasa.progressviews.CircleProgressBar;
import com.natasa.progressviews.utils.OnProgressViewListener;
import com.startapp.android.publish.StartAppAd;

import java.util.Random;

public class ButtActivity extends Activity {

    CircleProgressBar progressBar;
    Uri videoUri;
    VideoView videoView;
    CountDownTimer timer;

    /**
     * StartApp ad for the end-of-routine ad; its onResume and onPause are driven from this
     * activity's own lifecycle methods.
     */
    private StartAppAd startAppAd = new StartAppAd(this);


    /**
     * Exercise countdown length in seconds; the first tick arrives with slightly under 31,000 ms
     * left, which integer division displays as 30.
     */
    int workSeconds = 31;
    /**
     * Seconds for both the lead-in and the rest between exercises; times 1000 it also sets the
     * rest animation length.
     */
    int prepareSeconds = 10;

    /**
     * Current exercise, starting at 1 and never above 12; it selects the clip in startWorkout and
     * the label in getExerciseName.
     */
    int sessionIndex = 1;
    int index = 0;
    int count = 0;
    String label = "";
    String subtitle = "";

    String name = "Nora";
    TextView statusText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.watchwork);
        progressBar = findViewById(R.id.circle_progress);
        progressBar.setProgress(0f);
        progressBar.setWidth(300);
        progressBar.setWidthProgressBackground(25f);
        progressBar.setWidthProgressBarLine(25f);
        // Placeholder until the first countdown tick replaces it.
        progressBar.setText("30");
        progressBar.setTextColor(Color.BLACK);
        progressBar.setTextSize(60);
        progressBar.setBackgroundColor(Color.LTGRAY);
        progressBar.setProgressColor(Color.GREEN);
        progressBar.setLinearGradientProgress(false);
        progressBar.setOnProgressViewListener(new OnProgressViewListener() {
            @Override
            public void onProgressUpdate(float progress) {

            }

            @Override
            public void onFinish() {

            }

        });
        getIntent().getIntExtra("cam",1);
        statusText = findViewById(R.id.textView);
        videoView = findViewById(R.id.videoCam);
        // The only direct call into the timer chain; everything afterwards runs from timer
        // callbacks.
        startPrepareCountdown();
    }

    /**
     * Runs when an exercise countdown finishes: it plays the looping rest clip and then starts the
     * next exercise or closes the routine.
     */
    void startNextSession(){
        videoView.stopPlayback();
        progressBar.setProgress(0f);
        // 10 × 1000 = 10,000 ms, matching the rest countdown below.
        progressBar.setProgressIndeterminateAnimation(prepareSeconds * 1000);
        statusText.setText("prepare for next session...");
        videoUri = Uri
                .parse("android.resource://" + getPackageName() + "/" + R.raw.stand_still);
        videoView.setVideoURI(videoUri);
        // The MediaPlayer is only available once the clip is prepared, so looping and playback
        // start here and last through the rest.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                mediaPlayer.setLooping(true);
                videoView.start();
            }
        });
        // Below 12, more exercises remain. The increment happens before the rest timer so
        // startWorkout loads the next clip; for example, 11 becomes 12 and the final squat clip
        // plays.
        if(sessionIndex<12){
            sessionIndex++;
            timer = new CountDownTimer(prepareSeconds * 1000, 1000) {

                public void onTick(long millisUntilFinished) {
                    // The + 1 shifts the display to count 10 down to 1; 9,998 ms left gives 9 + 1
                    // = 10.
                    progressBar.setText(String.valueOf(millisUntilFinished / 1000 + 1));
                }

                public void onFinish() {

                    // Stops the rest clip so the exercise clip set by startWorkout replaces it.
                    videoView.stopPlayback();
                    startWorkout();
                }

            }.start();
        }
        else{
            progressBar.setText("");
            statusText.setText("Congratulations! Butt session is over.");
            progressBar.setProgress(100f);
            videoView.stopPlayback();
            // randomly pick AdColony or StartApp for the closing ad
            if(coinFlip()){
                new AdColonyVideoAd().show();
            }
            else  {
                startAppAd.showAd();
                // Loads another StartApp ad after the one just shown.
                startAppAd.loadAd();
            }

        }

    }
    /**
     * Chooses the clip for sessionIndex, loops it, and runs the 31-second exercise countdown that
     * ends in startNextSession.
     */
    void startWorkout(){
        progressBar.setProgress(0f);
        progressBar.setProgressIndeterminateAnimation(workSeconds * 1000);
        videoView.setVisibility(View.VISIBLE);
        switch(sessionIndex){
            case 1: videoUri = Uri
                    .parse("android.resource://" + getPackageName() + "/" + R.raw.glute_bridge_butt_1st);
                break;

            case 2: videoUri = Uri
                    .parse("android.resource://" + getPackageName() + "/" + R.raw.jumping_air_squat_butt_2nd);

                break;
            case 3: videoUri = Uri
                    .parse("android.resource://" + getPackageName() + "/" + R.raw.alternate_lunges_butt_3rd);

                break;

            case 4: videoUri = Uri
                    .parse("android.resource://" + getPackageName() + "/" + R.raw.hold_butt_4th);

                break;
            case 5: videoUri = Uri
                    .parse("android.resource://" + getPackageName() + "/" + R.raw.push_up_butt_5th);

                break;
            case 6: videoUri = Uri
                    .parse("android.resource://" + getPackageName() + "/" + R.raw.side_run_butt_6th);

                break;

            case 7: videoUri = Uri
                    .parse("android.resource://" + getPackageName() + "/" + R.raw.half_burpee_butt_7th);

                break;
            case 8: videoUri = Uri
                    .parse("android.resource://" + getPackageName() + "/" + R.raw.push_up_hold_butt_8th);

                break;

            case 9: videoUri = Uri
                    .parse("android.resource://" + getPackageName() + "/" + R.raw.back_wards_lunges_butt_9th);

                break;
            case 10: videoUri = Uri
                    .parse("android.resource://" + getPackageName() + "/" + R.raw.squat_clean_butt_10th);

                break;
            case 11: videoUri = Uri
                    .parse("android.resource://" + getPackageName() + "/" + R.raw.dive_bomber_butt_11th);

                break;
            case 12: videoUri = Uri
                    .parse("android.resource://" + getPackageName() + "/" + R.raw.three_point_squat_butt_12th);

                break;
            // Used only when sessionIndex is outside 1 to 12; it falls back to the first clip.
            default: videoUri = Uri
                    .parse("android.resource://" + getPackageName() + "/" + R.raw.glute_bridge_butt_1st);

                break;
        }

        videoView.setVideoURI(videoUri);
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                mediaPlayer.setLooping(true);
                videoView.start();
            }
        });
        // 31 × 1000 = 31,000 ms at one tick per second. The exercise label is set on each tick,
        // which replaces the rest message once ticking begins.
        timer = new CountDownTimer(workSeconds * 1000, 1000) {

            public void onTick(long millisUntilFinished) {
                progressBar.setText(String.valueOf(millisUntilFinished / 1000));
                statusText.setText(getExerciseName());
            }

            public void onFinish() {
                startNextSession();
            }

        }.start();
    }
    /**
     * Returns the label for sessionIndex with its position out of twelve as a prefix; unknown
     * values give the first exercise's label.
     */
    String getExerciseName(){
        String name= "";
        switch(sessionIndex){

            case 1 : name = "1/12 Glute bridge";
                break;

            case 2 : name = "2/12 Jumping air squats";
                break;

            case 3 : name = "3/12 Lunges";
                break;

            case 4 : name = "4/12 Hold";
                break;

            case 5 : name = "5/12 Push ups";
                break;

            case 6 : name = "6/12 Side run";
                break;

            case 7 : name = "7/12 Half burpee";
                break;

            case 8 : name = "8/12 Pushup hold";
                break;

            case 9 : name = "9/12 Backwards lunges with knee kick up\n";
                break;

            case 10 : name = "10/12 Squat clean";
                break;

            case 11 : name = "11/12 Dive Bomber";
                break;

            case 12 : name = "12/12 3 position squat";
                break;

            default :  name = "1/12 Glute bridge";
                break;

        }
        return name;
    }
    /**
     * Lead-in before exercise one. It shows whole seconds without the + 1 used between exercises,
     * so 9,998 ms left reads 9.
     */
    void startPrepareCountdown(){
        progressBar.setProgress(0f);
        progressBar.setProgressIndeterminateAnimation(11 * 1000);
        statusText.setText("prepare to start in...");
        timer = new CountDownTimer(prepareSeconds * 1000, 1000) {

            public void onTick(long millisUntilFinished) {
                progressBar.setText(String.valueOf(millisUntilFinished / 1000));
            }

            public void onFinish() {
                startWorkout();
            }

        }.start();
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
     * Cancels the latest countdown so its onFinish cannot start another step on a destroyed
     * activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        timer.cancel();
    }
    /**
     * A new Random on every call; nextBoolean returns true or false with equal chance.
     */
    public boolean coinFlip() {
        Random rand = new Random();
        return rand.nextBoolean();
    }
}
