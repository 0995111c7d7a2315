/*
 * Runs a seven-exercise abs routine as a chain of CountDownTimers that drive a circular progress
 * view, a status label and a looping VideoView. onCreate sets up the views and starts a 10-second
 * lead-in. When the lead-in ends, startWorkout plays the current exercise for 31 seconds.
 * startNextSession then either runs a 10-second rest and calls startWorkout again, or, after the
 * seventh exercise, shows the finish message and one ad. sessionIndex is the shared state: it
 * picks both the clip and the label, and only startNextSession advances it.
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

public class AbsActivity extends Activity {

    CircleProgressBar progressBar;
    Uri videoUri;
    VideoView videoView;
    CountDownTimer timer;

    /**
     * StartApp ad used for the closing ad; onResume and onPause below forward this activity's
     * lifecycle to it.
     */
    private StartAppAd startAppAd = new StartAppAd(this);


    /**
     * Exercise countdown length in seconds; the first tick comes with just under 31,000 ms left,
     * so integer division shows 30.
     */
    int workSeconds = 31;
    /**
     * Length in seconds of the rest countdown, which is also the duration of the progress
     * animation between exercises.
     */
    int prepareSeconds = 10;

    /**
     * 1-based number of the current exercise, kept between 1 and 7; startWorkout and
     * getExerciseName switch on it and startNextSession increments it.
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
        // Shown only until the first timer tick overwrites it.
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
        // Starts the timer chain; every later step is launched from a timer's onFinish.
        startPrepareCountdown();
    }

    /**
     * Called when an exercise countdown finishes: it loops a rest clip and then either queues the
     * next exercise or ends the routine.
     */
    void startNextSession(){
        videoView.stopPlayback();
        progressBar.setProgress(0f);
        // The animation length matches the rest countdown: 10 × 1000 = 10,000 ms.
        progressBar.setProgressIndeterminateAnimation(prepareSeconds * 1000);
        statusText.setText("prepare for next session...");
        videoUri = Uri
                .parse("android.resource://" + getPackageName() + "/" + R.raw.stand_still);
        videoView.setVideoURI(videoUri);
        // Looping is set in onPrepared because the MediaPlayer is only handed over once the clip
        // is prepared, so the clip repeats for the whole rest.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                mediaPlayer.setLooping(true);
                videoView.start();
            }
        });
        // Values 1 to 6 mean exercises remain. The index is incremented before the timer so
        // startWorkout loads the next clip; for example, 6 becomes 7 and the last exercise plays.
        // At 7 the routine ends.
        if(sessionIndex<7){
            sessionIndex++;
            timer = new CountDownTimer(prepareSeconds * 1000, 1000) {

                public void onTick(long millisUntilFinished) {
                    // Adding 1 makes the rest count run 10 down to 1 instead of 9 to 0; with 9,998
                    // ms left, 9 + 1 = 10.
                    progressBar.setText(String.valueOf(millisUntilFinished / 1000 + 1));
                }

                public void onFinish() {

                    // Stops the rest clip before startWorkout loads the exercise clip.
                    videoView.stopPlayback();
                    startWorkout();
                }

            }.start();
        }
        else{
            progressBar.setText("");
            statusText.setText("Congratulations! Abs session is over.");
            progressBar.setProgress(100f);
            videoView.stopPlayback();
            // randomly pick AdColony or StartApp for the closing ad
            if(coinFlip()){
                new AdColonyVideoAd().show();
            }

            else  {
                startAppAd.showAd();
                // Requests a new StartApp ad after the current one is shown.
                startAppAd.loadAd();
            }

        }

    }
    /**
     * Loops the clip chosen by sessionIndex and runs the 31-second countdown, whose onFinish hands
     * control back to startNextSession.
     */
    void startWorkout(){
        progressBar.setProgress(0f);
        progressBar.setProgressIndeterminateAnimation(workSeconds * 1000);
        videoView.setVisibility(View.VISIBLE);
        switch(sessionIndex){
            case 1: videoUri = Uri
                        .parse("android.resource://" + getPackageName() + "/" + R.raw.full_sit_ups_ab_1st);
                    break;

            case 2: videoUri = Uri
                    .parse("android.resource://" + getPackageName() + "/" + R.raw.single_leg_raise_ab_2nd);

                    break;
            case 3: videoUri = Uri
                    .parse("android.resource://" + getPackageName() + "/" + R.raw.double_raise_ab_3rd);

                    break;

            case 4: videoUri = Uri
                    .parse("android.resource://" + getPackageName() + "/" + R.raw.v_ups_ab_4th);

                    break;
            case 5: videoUri = Uri
                    .parse("android.resource://" + getPackageName() + "/" + R.raw.bicycles_ab_5th);

                    break;
            case 6: videoUri = Uri
                    .parse("android.resource://" + getPackageName() + "/" + R.raw.starfish_crunch_ab_6th);

                    break;

            case 7: videoUri = Uri
                    .parse("android.resource://" + getPackageName() + "/" + R.raw.full_body_crunch_ab_7th);

                    break;
            // Reached only if sessionIndex is outside 1 to 7; the first exercise's clip is used.
            default: videoUri = Uri
                    .parse("android.resource://" + getPackageName() + "/" + R.raw.full_sit_ups_ab_1st);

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
        // 31 × 1000 = 31,000 ms with one tick per second. The label is written on every tick, so
        // it replaces the rest message from the first tick on.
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
     * Maps sessionIndex to the label shown during an exercise, prefixed with its position out of
     * seven; any other value falls back to the first exercise.
     */
    String getExerciseName(){
        String name= "";
        switch(sessionIndex){

            case 1 : name = "1/7 Full sit ups";
                break;

            case 2 : name = "2/7 Single leg raise";
                break;

            case 3 : name = "3/7 Double leg raise";
                break;

            case 4 : name = "4/7 V-ups";
                break;

            case 5 : name = "5/7 Bicycles";
                break;

            case 6 : name = "6/7 Starfish crunch";
                break;

            case 7 : name = "7/7 Full body crunch";
                break;

            default :  name = "1/7 full sit ups";
                break;

        }
        return name;

    }
    /**
     * Lead-in before the first exercise. Unlike the rest countdown, it shows the plain whole
     * seconds, so 9,998 ms left displays 9.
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
     * Cancels the most recently started countdown, so no onFinish calls startWorkout or
     * startNextSession after the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        timer.cancel();
    }

    /**
     * Makes a new Random on each call; nextBoolean gives true or false with equal chance.
     */
    public boolean coinFlip() {
        Random rand = new Random();
        return rand.nextBoolean();
    }

}
