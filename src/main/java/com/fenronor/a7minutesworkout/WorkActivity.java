/*
 * Runs a timed twelve-exercise workout on one screen as a chain of CountDownTimer phases, each of
 * whose onFinish starts the next. startPrepareCountdown hands off to startExercise, whose timer
 * ends in startRound. startRound either advances sessionIndex and times a rest before the next
 * startExercise or, after the twelfth exercise, shows a closing message and an ad. Each phase
 * overwrites the shared timer, videoUri, progress circle and instruction text, and exercise and
 * rest phases play a looping clip in the VideoView.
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

public class WorkActivity extends Activity {

	CircleProgressBar progressBar;
    VideoView videoView;
    TextView instructionText;
	boolean started=true;
    Uri videoUri;
	CountDownTimer timer;
	
	
	/**
	 * Built with the activity at field initialisation; onResume and onPause forward to it, and it
	 * is shown only when the workout ends.
	 */
	private StartAppAd adService = new StartAppAd(this);
	
	/**
	 * startExercise shows millis/1000 on each tick, so 31 seconds makes the first number shown 30,
	 * matching the "30" set in onCreate.
	 */
	int exerciseSeconds=31;
	/**
	 * Shared by the opening countdown and every rest phase between exercises.
	 */
	int prepareSeconds=10;
	int sessionIndex=1; //12 sessions
	
	int restCount=0;
	int roundCount=0;
	String statusText="";
	String lastMessage="";
	String trainerName="Lena";
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.watchwork);
		progressBar = findViewById(R.id.circle_progress);
		progressBar.setProgress(0);
		progressBar.setWidth(300);
		progressBar.setWidthProgressBackground(25);
		progressBar.setWidthProgressBarLine(25);
		progressBar.setText("30");
		progressBar.setTextColor(Color.BLACK);
		progressBar.setTextSize(60);
		progressBar.setBackgroundColor(Color.LTGRAY);
		progressBar.setProgressColor(Color.GREEN);
		progressBar.setLinearGradientProgress(false);
	
		// Set OnProgressViewListener
		progressBar.setOnProgressViewListener(new OnProgressViewListener() {
			
			@Override
			public void onProgressUpdate(float progress) {
				
			}
			
			@Override
			public void onFinish() {
				
			}
		});
		
	      getIntent().getIntExtra("cam", 1);
	
	      instructionText=findViewById(R.id.textView);
	      videoView = findViewById(R.id.videoCam);
		
		// The phase chain starts here, and each later phase is started only from the previous
		// timer's onFinish.
		startPrepareCountdown();
		
	}
	


	/**
	 * Called when an exercise timer finishes: stops the exercise clip, shows the rest text and
	 * clip, and then either times a rest of prepareSeconds or ends the workout.
	 */
	void startRound() {
		
		videoView.stopPlayback();
	
		
		progressBar.setProgress(0);
		progressBar.setProgressIndeterminateAnimation(1000 * prepareSeconds);
		
		instructionText.setText("prepare for next session...");
		
		
		// rest video
		videoUri = Uri.parse("android.resource://" + getPackageName() + "/2131099679");
		videoView.setVideoURI(videoUri);
		
        // Looping is set and playback begins only once the player reports it is prepared, not
        // right after setVideoURI.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.setLooping(true);
                videoView.start();
            }
        });
        
		// sessionIndex holds the exercise just finished; below 12 it is advanced before the rest
		// timer starts, so the next startExercise and getExerciseLabel see the new number, e.g.
		// after exercise 3 it becomes 4.
		if (sessionIndex < 12) {
			
			++sessionIndex;

			timer = new CountDownTimer(1000 * prepareSeconds, 1000) {

				@Override
				public void onTick(long millisUntilFinished) {
					// Adds one so the display ends at 1 rather than 0: with 9,400 ms left it shows
					// 10.
					long secs = (millisUntilFinished / 1000) + 1;
					progressBar.setText(String.valueOf(secs));
					
				}
				@Override
				public void onFinish() {
					videoView.stopPlayback();
					startExercise();
				}
			}.start();
		
		} else {

			progressBar.setText("");
			instructionText.setText("Congratulations! Classic session is over.");
			progressBar.setProgress(100);
			
			videoView.stopPlayback();
			// Chooses one of the two ad libraries with even odds.
			if(this.randomBoolean()) {
						
				new AdColonyVideoAd().show();
			}
			else {
				// After the StartApp ad is shown, another one is requested.
				adService.showAd();
				adService.loadAd();
			}
		}
			
		
		
		}

		/**
		 * Resets the progress circle, picks the clip for the current sessionIndex, and runs an
		 * exerciseSeconds timer whose finish hands control back to startRound.
		 */
		void startExercise() {
			
		
			progressBar.setProgress(0);
			progressBar.setProgressIndeterminateAnimation(exerciseSeconds * 1000);
			
			 videoView.setVisibility(View.VISIBLE);
			
			//video should be reassigned: one raw video resource per exercise
			switch(sessionIndex){

            case 1:
            	videoUri = Uri.parse("android.resource://" + getPackageName() + "/2131099667");
               break;
            case 2:
            	videoUri = Uri.parse("android.resource://" + getPackageName() + "/2131099671");
               break;
            case 3:
            	videoUri = Uri.parse("android.resource://" + getPackageName() + "/2131099672");
               break;
            case 4:
            	videoUri = Uri.parse("android.resource://" + getPackageName() + "/2131099673");
               break;
            case 5:
            	videoUri = Uri.parse("android.resource://" + getPackageName() + "/2131099674");
               break;
            case 6:
            	videoUri = Uri.parse("android.resource://" + getPackageName() + "/2131099675");
               break;
            case 7:
            	videoUri = Uri.parse("android.resource://" + getPackageName() + "/2131099676");
               break;
            case 8:
            	videoUri = Uri.parse("android.resource://" + getPackageName() + "/2131099677");
               break;
            case 9:
            	videoUri = Uri.parse("android.resource://" + getPackageName() + "/2131099678");
               break;
            case 10:
            	videoUri = Uri.parse("android.resource://" + getPackageName() + "/2131099668");
               break;
            case 11:
            	videoUri = Uri.parse("android.resource://" + getPackageName() + "/2131099669");
               break;
            case 12:
            	videoUri = Uri.parse("android.resource://" + getPackageName() + "/2131099670");
               break;
            // Values outside 1 to 12 fall back to the same clip as exercise 1.
            default:
            	videoUri = Uri.parse("android.resource://" + getPackageName() + "/2131099667");
			}
			

			
			
			videoView.setVideoURI(videoUri);
			
			videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
	            @Override
	            public void onPrepared(MediaPlayer mp) {
	                mp.setLooping(true);
	                videoView.start();
	            }
	        });
			

			timer = new CountDownTimer(1000 * exerciseSeconds, 1000) {

				@Override
				public void onTick(long millisUntilFinished) {
					// No extra one here, unlike the rest countdown: with 30,400 ms left it shows
					// 30.
					long secs = millisUntilFinished / 1000;
					progressBar.setText(String.valueOf(secs));
					// The label is rewritten on every tick, replacing the rest text set by
					// startRound.
					instructionText.setText(getExerciseLabel());
				}

				@Override
				public void onFinish() {
					// Ending an exercise always goes through startRound, which decides between
					// another rest and the finish.
					startRound();

				}
			}.start();
		}
		
		
			
	/**
	 * Builds the on-screen label as "n/12" plus the exercise name for the current sessionIndex,
	 * e.g. 4 gives "4/12 Abdominal crunch".
	 */
	String getExerciseLabel() {
		String msg="";
		switch(sessionIndex) {
		case 1:
			msg=sessionIndex+"/12 Jumping jack";
			break;
		case 2:
			msg=sessionIndex+"/12 Wall Sit";
			break;
		case 3:
			msg=sessionIndex+"/12 Push up";
			break;
		case 4:
			msg=sessionIndex+"/12 Abdominal crunch";
			break;
		case 5:
			msg=sessionIndex+"/12 Step up onto chair";
			break;
		case 6:
			msg=sessionIndex+"/12 Squat";
			break;
		case 7:
			msg=sessionIndex+"/12 Triceps dip on chair";
			break;
		case 8:
			msg=sessionIndex+"/12 Plank";
			break;
		case 9:
			msg=sessionIndex+"/12 High knees running in place";
			break;
		case 10:
			msg=sessionIndex+"/12 Lunge";
			break;
		case 11:
			msg=sessionIndex+"/12 Push up and rotation";
			break;
		case 12:
			msg=sessionIndex+"/12 Side plank";
			break;
			
		default:
			// Out-of-range values get a fixed exercise-1 label with a leading space rather than
			// sessionIndex.
			msg=" 1/12 Jumping Jacks";
	}
		return msg;
}

	/**
	 * Runs once before the first exercise; unlike startRound it does not advance sessionIndex or
	 * play a clip, so the first exercise is number 1.
	 */
	void startPrepareCountdown() {
		
		
		progressBar.setProgress(0);
		// With the default 10 seconds the progress animation is given 11,000 ms while the timer
		// below runs 10,000 ms.
		progressBar.setProgressIndeterminateAnimation(1000 * (prepareSeconds+1));
		instructionText.setText("prepare to start in...");

		timer = new CountDownTimer(1000 * prepareSeconds, 1000) {

			@Override
			public void onTick(long millisUntilFinished) {
				// Plain integer division, so with 9,400 ms left it shows 9.
				long secs = (millisUntilFinished / 1000);
				progressBar.setText(String.valueOf(secs));
				
			}

			@Override
			public void onFinish() {
				
				startExercise();
				

			}
		}.start();
	}
	
		
	
	@Override
	public void onResume() {
		super.onResume();
		// Lifecycle events are forwarded to the StartApp ad service and to AdColony.
		adService.onResume();
		AdColony.resume(this);	
	}
	
	@Override
	public void onPause() {
	    super.onPause();
	    adService.onPause();
	    AdColony.pause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// timer is assigned in onCreate through startPrepareCountdown; cancelling the last stored
		// timer stops its onFinish from starting another phase after the activity is gone.
		timer.cancel();
	}
	/**
	 * A new Random is made on each call; the result picks which ad library runs at the end of the
	 * workout.
	 */
	public boolean randomBoolean(){		
		return new Random().nextBoolean();
	}




}
