/*
 * Plays one of five bundled audio tracks chosen from a radio group, with play, pause, resume,
 * stop, a seek bar and elapsed and total time labels, plus dialogs for rating the app, browsing
 * other apps and exiting. The play button's text serves as the playback state that every handler
 * reads and updates. Pressing play or selecting a radio button goes through startPlayer, which
 * loads a MediaPlayer for the chosen label and starts a Handler loop that refreshes the seek bar
 * and time labels. Audio focus is requested once in onCreate, so focus changes pause and restart
 * the player through onAudioFocusChange.
 */
package apk.my3arts.com.shiridisaibabaaarati;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

public class MainActivity extends Activity implements MediaPlayer.OnCompletionListener, SeekBar.OnSeekBarChangeListener, RadioGroup.OnCheckedChangeListener, AudioManager.OnAudioFocusChangeListener {
	
	/**
	 * The text of startPause is the playback state used throughout: "Play" means idle or stopped,
	 * "Pause" means a track is sounding, and "Resume" means a track is paused.
	 */
	Button startPause,exit,lyrics,stop,bMyApps,bRate;
	SeekBar pbar;
	RadioGroup rgplaylist;
	AnimationDrawable animation;
	private TextView songCurrentDurationLabel;
    private TextView songTotalDurationLabel;
	MediaPlayer mplayer = null;
	/**
	 * Snapshot of startPause's text taken at the start of startPlayer, so its branches decide on
	 * the label as it was before that call changed it.
	 */
	String ButtonText = "Play";
	
	private AudioManager mAudioManager;
	
	// Pauses playback when focus is lost and resumes it when focus comes back
	@Override 
	 public void onAudioFocusChange(int focusChange) { 
	  // Focus-loss codes are negative and gain codes are positive, so <= 0 covers both permanent
	  // and transient losses. On a gain, any track labelled Resume is started again, including one
	  // the user paused.
	  if (focusChange <= 0) {
		  if(startPause.getText().equals("Pause")) {
			  mplayer.pause();
			  startPause.setText("Resume");
		  }
	  }
	  else {
		  if(startPause.getText().equals("Resume")) {
			  mplayer.start();
			  startPause.setText("Pause");
		  }
	  }
	 }
	
	//StartApp Ads//
	private StartAppAd startAppAd =new StartAppAd(this);
	
	/**
	 * Number from 1 to 5 of the track last loaded by startPlayer, in the order Kakad, Bhoj, Dhup,
	 * Shej, 108Names.
	 */
	int track = 1;

	private TextView songName;
	    /**
	     * Converts between milliseconds, m:ss text and 0-100 seek bar percentages for the refresh
	     * loop and for seeking.
	     */
	    private utilsmplayer utils;
	    private int seekForwardTime = 5000; // 5000 milliseconds
	    private int seekBackwardTime = 5000; // 5000 milliseconds
	    
	    /**
	     * Created during construction on the UI thread, so the runnables posted to it run there
	     * and may update views.
	     */
	    private Handler mHandler = new Handler();  
	    
	/**
	 * Does nothing; the refresh task instead notices that playback has ended and resets the button
	 * to Play.
	 */
	public void onCompletion(MediaPlayer mplayer) { 
	}
	
	@Override
	public void onDestroy() {
	// Gives back the focus requested in onCreate, ends the refresh loop and releases the player.
	mAudioManager.abandonAudioFocus(this);
	mHandler.removeCallbacks(mUpdateTimeTask);
	mplayer.release();
	super.onDestroy();
}
	
	@Override 
	 protected void onResume() {
	     	super.onResume();
	 }
	
	@Override 
	 protected void onPause() {
	     	super.onPause();
	 }
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}
	
	/**
	 * When saving state, call the StartAppAd instance's onSaveInstanceState callback.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		startAppAd.onSaveInstanceState(outState);
	}
	
	
	/**
	 * Sends the task to the background instead of finishing the activity.
	 */
	public void onBackPressed() {
				// Keeps the activity and its player alive, so a playing track continues after
				// Back; only the exit dialog finishes the activity.
				moveTaskToBack(true);
	}
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		/**
		 * StartApp->start platform
		 * with the dev id and app id pair
		 * */
		StartAppSDK.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID");

		/**
		 * show splash ad
		 * */
		 StartAppAd.showSplash(this, savedInstanceState);
		 
		// The layout must be set before the findViewById calls below, or they return null.
		setContentView(R.layout.activity_main);
		
		startAppAd.showAd();
		// preload an offerwall ad
		startAppAd.loadAd(StartAppAd.AdMode.OFFERWALL);

		startPause = (Button)findViewById(R.id.buttonPlay);
		exit = (Button)findViewById(R.id.buttonExit);
		stop = (Button)findViewById(R.id.buttonStop);
		lyrics = (Button)findViewById(R.id.buttonLyrics);
		
		songCurrentDurationLabel = (TextView) findViewById(R.id.songCurrentDurationLabel);
	    songTotalDurationLabel = (TextView) findViewById(R.id.songTotalDurationLabel);

	    songName  = (TextView) findViewById(R.id.songName);
		rgplaylist =(RadioGroup) findViewById(R.id.radioPlayList);
		bMyApps = (Button)findViewById(R.id.bmyApps);
		bRate = (Button)findViewById(R.id.bRate);
		
		//////////AUDIO//////////
		mAudioManager = (AudioManager)getSystemService(AUDIO_SERVICE);
		
		// Request audio focus for playback
		mAudioManager.requestAudioFocus(this,
		                                          AudioManager.STREAM_MUSIC,
		                                          AudioManager.AUDIOFOCUS_GAIN);
						
		//////////AUDIO END//////////
		
		ImageView img = (ImageView) findViewById(R.id.imageView);
		img.setBackgroundResource(R.drawable.anim2);		
		// The cast holds only if anim2 is an animation drawable; its frames start cycling a few
		// lines below.
		animation = (AnimationDrawable) img.getBackground();
		

	    // Pbar
	    pbar = (SeekBar) findViewById(R.id.seekBar);
	    
	    // This first player has no data source; the first Play in startPlayer creates a player for
	    // the chosen label and releases this one.
	    mplayer = new MediaPlayer();
	    utils = new utilsmplayer();

		
	    // Listeners
	    pbar.setOnSeekBarChangeListener(this);
	    
	    
		mplayer.setOnCompletionListener(this);
		rgplaylist.setOnCheckedChangeListener(this);
		
		// Start the animation
	    animation.start();

        lyrics.setOnClickListener (new View.OnClickListener() {					

		    public void onClick(View v) {
		    	/** Create an Intent to start the lyrics page */
		        Intent i = new Intent(getApplicationContext(), lyricsPage.class);
		        startActivity(i);
		    
		    }
        });

		
		exit.setOnClickListener (new View.OnClickListener() {					

		    public void onClick(View v) {

		    	  exitApp();

		       		    }
        });
		
		stop.setOnClickListener (new View.OnClickListener() {					
			String msg = "Either Track is Paused or Stopped";

		    public void onClick(View v) {
				if (mplayer != null) {
		    		
		    		// After stop the player must be prepared again, so the next Play goes through
		    		// startPlayer's create branch rather than the resume branch.
		    		if (mplayer.isPlaying()){
		    			mplayer.seekTo(0);
						mplayer.stop();
						startPause.setText("Play");
		    		}
				
		    		else if (startPause.getText().equals("Resume")) {		   
						// A paused track is started, rewound and stopped, so both branches leave
						// the player stopped and the label at Play.
						mplayer.start();
						mplayer.seekTo(0);
						mplayer.stop();
						startPause.setText("Play");
					} 
		       		    }}
        });
		
		bMyApps.setOnClickListener (new View.OnClickListener() {					

		    public void onClick(View v) {
		    	myapps();
		        
		    }
     });
		
		bRate.setOnClickListener (new View.OnClickListener() {					

		    public void onClick(View v) {
		    	myappsrate();
		    }
	  });
	
		startPause.setOnClickListener (new View.OnClickListener() {					

		    public void onClick(View v) {
		    	startAppAd.loadAd(StartAppAd.AdMode.OFFERWALL);
		    	
		    	
		    	RadioButton radioButton;
		    	String label;
		    	// The checked radio button's label selects the track; startPlayer then pauses,
		    	// resumes or loads it depending on the button text.
		    	radioButton =(RadioButton)findViewById(rgplaylist.getCheckedRadioButtonId());

		    	label=radioButton.getText().toString();

		    	startPlayer(label);
		    }
        });

	}
  
	///////////////
	protected void toastSend(String s) {
		Toast.makeText(this, s, Toast.LENGTH_LONG).show();
	}

	protected void myappsrate() {
		
		// setCancelable(false) means only Yes or No can dismiss this dialog.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("Thanks for using our App Please rate us?")
	 
	       .setCancelable(false)
	 
	       .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
	 
	           public void onClick(DialogInterface dialog, int id) {
	           
	        	Uri uri = Uri.parse("market://details?id="
	                    + getPackageName());
	            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
	            // NO_HISTORY keeps the store screen out of the back stack, and NEW_DOCUMENT with
	            // MULTIPLE_TASK opens it in a task of its own.
	            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
	                    | Intent.FLAG_ACTIVITY_NEW_DOCUMENT
	                    | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
	            // The market: scheme opens the store app; if no app handles it,
	            // ActivityNotFoundException is caught and the same page opens as a web URL.
	            try {
	                startActivity(goToMarket);
	            } catch (ActivityNotFoundException e) {
	                startActivity(new Intent(Intent.ACTION_VIEW,  Uri
	                        .parse("http://play.google.com/store/apps/details?id="
	                                + getPackageName())));
	            }

	           }
	           
	     
	       })
	 
	       .setNegativeButton("No", new DialogInterface.OnClickListener() {
	           public void onClick(DialogInterface dialog, int id) {
	        		dialog.cancel();
	           }
	       });
	 
	       AlertDialog alert = builder.create();
	 
	       alert.show();
		
	}
	

	protected void myapps() {
		
		// Same flow as myappsrate, but it points the store at a developer page instead of this
		// app's own listing.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("Do you want to View all our Apps?")
	 
	       .setCancelable(false)
	 
	       .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
	 
	           public void onClick(DialogInterface dialog, int id) {
	           
	        	Uri uri = Uri.parse("market://developer?id=Example+Studio");
	            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
	            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
	                    | Intent.FLAG_ACTIVITY_NEW_DOCUMENT
	                    | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
	            try {
	                startActivity(goToMarket);
	            } catch (ActivityNotFoundException e) {
	                startActivity(new Intent(Intent.ACTION_VIEW,  Uri
	                        .parse("http://play.google.com/store/apps/developer?id=Example+Studio")));
	            }

	           }
	           
	     
	       })
	 
	       .setNegativeButton("No", new DialogInterface.OnClickListener() {
	           public void onClick(DialogInterface dialog, int id) {
	        		dialog.cancel();
	           }
	       });
	 
	       AlertDialog alert = builder.create();
	 
	       alert.show();
		
	}
	
	
	protected void exitApp() {
		
		// Nothing stops or finishes until Yes is chosen; No only cancels the dialog and leaves
		// playback as it was.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("Are you sure you want to exit?")
	 
	       .setCancelable(false)
	 
	       .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
	 
	           public void onClick(DialogInterface dialog, int id) {
	        		// Stops only a playing player. finish then ends the activity, and onDestroy
	        		// gives up audio focus and releases the player.
	        		if (mplayer != null) {
	        			if (mplayer.isPlaying()) {
	        				mplayer.stop();
		        		}
	        			}
	        		startAppAd.onBackPressed();
	           		finish();
	                   	           
	           }
	           
	     
	       })
	 
	       .setNegativeButton("No", new DialogInterface.OnClickListener() {
	           public void onClick(DialogInterface dialog, int id) {
	        		dialog.cancel();
	           }
	       });
	 
	       AlertDialog alert = builder.create();
	 
	       alert.show();
	}

	protected void startPlayer(String label) {
	
		ButtonText = startPause.getText().toString();
		
		String msg = "Song Selected: "+ label;


		try {
			if (mplayer != null) {
			if (mplayer.isPlaying() && ButtonText.equals("Play")) {
				mplayer.reset();
				mplayer.release();
				}
			}
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
		
		try {
		// The button reads Pause in this case, so the press pauses the track and offers Resume.
		if (mplayer.isPlaying()) {	//PAUSE CASE

				if (mplayer != null) {		
					mplayer.pause();
					startPause.setText("Resume");
				}
		}
		else {
		   	  if(mplayer!=null)
		   	  {
			if(ButtonText.equals("Play")) {
				Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
				// The label must equal one of these five strings exactly. Any other label leaves
				// mplayer unchanged before start(). A player replaced here is released.
				MediaPlayer old = mplayer;
				// For example, label Dhup creates a player for R.raw.evening1 and sets track to 3;
				// MediaPlayer.create returns a player that is already prepared, so start can
				// follow at once.
				if(label.equals("Kakad")) {
		    	  mplayer = MediaPlayer.create(this, R.raw.morning);
		    	  track = 1;
				}
				else if (label.equals("Bhoj"))
				{
					mplayer = MediaPlayer.create(this, R.raw.afternoon);
					track = 2;
				}
				else if (label.equals("Dhup"))
				{
					mplayer = MediaPlayer.create(this, R.raw.evening1);
					track = 3;
				}
				else if (label.equals("Shej"))
				{
					mplayer = MediaPlayer.create(this, R.raw.night1);
					track = 4;
				}
				else if (label.equals("108Names"))
				{
					mplayer = MediaPlayer.create(this, R.raw.srisai108names);
					track = 5;
				}
				if (old != mplayer) old.release();
				
				
				mplayer.start();
			
		    	// The seek bar works in percent: the refresh task writes 0 to 100, and
		    	// onStopTrackingTouch maps that range back to milliseconds.
		    	pbar.setProgress(0);
				pbar.setMax(100);
				startPause.setText("Pause");
				songName.setText(label);
			   	// The first refresh runs 100 ms after this call, and each later one is reposted by
			   	// the task itself.
			   	updateProgressBar(); 
	    		} 
			   	
	    	else if (ButtonText.equals("Resume")) {		   
	    		// Resume continues the paused player from its current position without reloading
	    		// anything.
	    		mplayer.start();
	    		startPause.setText("Pause");
	    		}
	   		  }
		}
	} catch (IllegalArgumentException e) {
		e.printStackTrace();
	} catch (IllegalStateException e) {
		e.printStackTrace();
	}
}
	
		
	
	/**
     * Update timer on seekbar
     * */
    public void updateProgressBar() {
        // Schedules mUpdateTimeTask once; the task keeps itself going by reposting, until
        // removeCallbacks cancels it.
        mHandler.postDelayed(mUpdateTimeTask, 100);        
    }    
     
    /**
     * Refreshes the timer labels and the seek bar every 100 milliseconds
     * */
    private Runnable mUpdateTimeTask = new Runnable() {
           public void run() {
		    	 // Example: 65000 ms into a 200000 ms track shows 1:05 of 3:20, and the bar gets
		    	 // 65 / 200 * 100 = 32.5, truncated to 32, because whole seconds are divided.
		    	 long totalDuration = mplayer.getDuration();
		         long currentDuration = mplayer.getCurrentPosition();
		 
		        // Displaying Total Duration time
		        songTotalDurationLabel.setText(utils.milliSecondsToTimer(totalDuration));
		        // Displaying time completed playing
		        songCurrentDurationLabel.setText(utils.milliSecondsToTimer(currentDuration));
		        
		        // Updating progress bar
		        int progress = utils.getProgressPercentage(currentDuration, totalDuration);
		        pbar.setProgress(progress);  
		 
		        // Running this again after 100 milliseconds
		        mHandler.postDelayed(this, 100);

		        // Reset the button once playback has ended on its own
		        if (!mplayer.isPlaying() && !startPause.getText().equals("Resume")) {
		        	startPause.setText("Play");
		        }
           }
        };

		
	@Override	
	public void onStartTrackingTouch(SeekBar seekBar) {
		
        // Stops the refresh loop while the thumb is dragged, so the loop does not overwrite the
        // position the user is choosing.
        mHandler.removeCallbacks(mUpdateTimeTask);
		
	}
	
	/**
	 * Does nothing; the seek is applied once, on release, in onStopTrackingTouch.
	 */
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromTouch) {

		
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// Drops any pending run, so only the single loop restarted below is left.
		mHandler.removeCallbacks(mUpdateTimeTask);
        int totalDuration = mplayer.getDuration();
        // Example: progress 50 on a 245000 ms track gives 245 whole seconds, 0.5 * 245 = 122.5,
        // truncated to 122, so the player seeks to 122000 ms.
        int currentPosition = utils.progressToTimer(seekBar.getProgress(), totalDuration);
 
        // forward or backward to certain seconds
        mplayer.seekTo(currentPosition);
 
        // update timer progress again
        updateProgressBar();
		
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		RadioButton radioButton ;
		
		radioButton =(RadioButton)findViewById(rgplaylist.getCheckedRadioButtonId());
         String label=radioButton.getText().toString();

		// A track that is sounding is rewound and stopped first, so choosing one of the five
		// buttons starts its track from the beginning.
		if (mplayer != null && mplayer.isPlaying()){
           			mplayer.seekTo(0);
           			mplayer.stop();
           			startPause.setText("Play");
           		}

			// find which radio button is selected
			switch(checkedId) {
			// All five cases act the same: a paused track (Resume) is also stopped, so startPlayer
			// sees Play and loads the newly selected track.
			case R.id.radio1:
				
				if (startPause.getText().equals("Resume")) {
					mplayer.seekTo(0);
					mplayer.stop();
					startPause.setText("Play");

				}
				startPlayer(label);
				break;
				
			case R.id.radio2:
				if (startPause.getText().equals("Resume")) {

				mplayer.seekTo(0);
				mplayer.stop();
				startPause.setText("Play");
				}
				startPlayer(label);
				break;
				
			case R.id.radio3:
				if (startPause.getText().equals("Resume")) {

				mplayer.seekTo(0);
				mplayer.stop();
				startPause.setText("Play");
				}
				startPlayer(label);
				break;
				
			case R.id.radio4:
				if (startPause.getText().equals("Resume")) {

				mplayer.seekTo(0);
				mplayer.stop();
				startPause.setText("Play");
				}
				startPlayer(label);
				break;
				
			case R.id.radio5:
				if (startPause.getText().equals("Resume")) {

				mplayer.seekTo(0);
				mplayer.stop();
				startPause.setText("Play");
				}
				startPlayer(label);
				break;
				
			}
			
	}


}
