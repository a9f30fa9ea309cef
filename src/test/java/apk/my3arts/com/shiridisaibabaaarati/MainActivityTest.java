/*
 * Checks MainActivity's audio player screen under Robolectric, whose main looper advances only
 * when a test idles it. Before each test, every raw track is registered with a fixed length, and
 * the activity is built through create, start and resume. Helpers then click views, drain posted
 * work and answer the newest dialog. Tests read the activity's player, radio group, seek bar and
 * animation fields directly, so those fields must stay reachable from this package.
 */
package apk.my3arts.com.shiridisaibabaaarati;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.widget.SeekBar;
import android.widget.TextView;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Must equal the app's package, because the resource URIs built from it are compared with the
	 * player's data source.
	 */
	private static final String PKG = "apk.my3arts.com.shiridisaibabaaarati";
	/**
	 * Kept so a test can drive later lifecycle steps, as the audio focus test does with pause,
	 * stop and destroy.
	 */
	private ActivityController<MainActivity> controller;
	private MainActivity activity;

	@Before
	public void launch() {
		// The host decodes no audio: each track is known to it as 245000 ms long.
		for (int raw : new int[] {R.raw.morning, R.raw.afternoon, R.raw.evening1, R.raw.night1, R.raw.srisai108names}) {
			// The shadow player looks media info up by data source, so a track gets this length
			// only if the activity asks for the very same URI string. The second argument means no
			// preparation delay.
			ShadowMediaPlayer.addMediaInfo(source(raw), new ShadowMediaPlayer.MediaInfo(245000, 0));
		}
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
	}

	private static DataSource source(int raw) {
		return DataSource.toDataSource("android.resource://" + PKG + "/" + raw);
	}

	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Idling after the click runs work the click posted for now; tasks scheduled for later wait
	 * until a test advances the clock.
	 */
	private void click(int id) {
		activity.findViewById(id).performClick();
		ShadowLooper.idleMainLooper();
	}

	/**
	 * Opens the dialog behind buttonId, presses which (one of AlertDialog's BUTTON_ constants) on
	 * the newest dialog, then drains the looper. The dialog is returned so its message can be
	 * read.
	 */
	private AlertDialog dialog(int buttonId, int which) {
		click(buttonId);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(which).performClick();
		ShadowLooper.idleMainLooper();
		return dialog;
	}

	@Test
	public void opensOnKakadWithFocusAndAnimation() {
		assertEquals("Play", text(R.id.buttonPlay));
		assertEquals(R.id.radio1, activity.rgplaylist.getCheckedRadioButtonId());
		assertTrue(activity.animation.isRunning());
		AudioManager am = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
		// Focus is requested at launch with the activity itself as listener; the focus test later
		// reuses that listener.
		assertSame(activity, shadowOf(am).getLastAudioFocusRequest().listener);
		assertEquals(AudioManager.AUDIOFOCUS_GAIN, shadowOf(am).getLastAudioFocusRequest().durationHint);
	}

	@Test
	public void playStartsTheCheckedTrack() {
		click(R.id.buttonPlay);
		assertEquals("Song Selected: Kakad", ShadowToast.getTextOfLatestToast());
		assertEquals(source(R.raw.morning), shadowOf(activity.mplayer).getDataSource());
		assertTrue(activity.mplayer.isPlaying());
		assertEquals("Kakad", text(R.id.songName));
		assertEquals("Pause", text(R.id.buttonPlay));
	}

	@Test
	public void pickingAnEntryStopsTheCurrentTrackAndStartsIt() {
		click(R.id.buttonPlay);
		MediaPlayer playing = activity.mplayer;
		click(R.id.radio2);
		// The old player must be released (END) and a new one made, so the test keeps the old
		// reference to check it.
		assertEquals(State.END, shadowOf(playing).getState());
		assertEquals(source(R.raw.afternoon), shadowOf(activity.mplayer).getDataSource());
		assertTrue(activity.mplayer.isPlaying());

		// Playback runs 3000 ms before the pause, so the zero position below shows that the new
		// track starts from its beginning, not from the paused spot.
		ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
		click(R.id.buttonPlay);
		MediaPlayer paused = activity.mplayer;
		click(R.id.radio5);
		assertEquals(State.END, shadowOf(paused).getState());
		assertEquals(source(R.raw.srisai108names), shadowOf(activity.mplayer).getDataSource());
		assertEquals(0, activity.mplayer.getCurrentPosition());
		// A new entry plays even when the previous track was paused.
		assertEquals("Pause", text(R.id.buttonPlay));
	}

	@Test
	public void theSameButtonPausesAndResumes() {
		click(R.id.buttonPlay);
		click(R.id.buttonPlay);
		assertEquals("Resume", text(R.id.buttonPlay));
		assertFalse(activity.mplayer.isPlaying());
		click(R.id.buttonPlay);
		assertEquals("Pause", text(R.id.buttonPlay));
		assertTrue(activity.mplayer.isPlaying());
	}

	@Test
	public void stopEndsAPlayingOrPausedTrackOnly() {
		MediaPlayer idle = activity.mplayer;
		click(R.id.buttonStop);
		assertEquals("Play", text(R.id.buttonPlay));
		// Stop before any play leaves the untouched player idle and the label at Play.
		assertEquals(State.IDLE, shadowOf(idle).getState());

		click(R.id.buttonPlay);
		click(R.id.buttonStop);
		assertEquals(State.STOPPED, shadowOf(activity.mplayer).getState());
		assertEquals("Play", text(R.id.buttonPlay));

		// Play then pause then stop: a paused track is stopped too.
		click(R.id.buttonPlay);
		click(R.id.buttonPlay);
		click(R.id.buttonStop);
		assertEquals(State.STOPPED, shadowOf(activity.mplayer).getState());
		assertEquals("Play", text(R.id.buttonPlay));
	}

	@Test
	public void progressShowsTimesAndPercentUntilTheTrackEnds() {
		click(R.id.buttonPlay);
		// At 61500 ms the label shows 1:01 and the 245000 ms total shows 4:05. The percent uses
		// whole seconds: 61 of 245 is 24.9, cut to 24.
		ShadowLooper.idleMainLooper(61500, TimeUnit.MILLISECONDS);
		assertEquals("1:01", text(R.id.songCurrentDurationLabel));
		assertEquals("4:05", text(R.id.songTotalDurationLabel));
		assertEquals(24, activity.pbar.getProgress());
		// 61500 + 184000 = 245500 ms passes the 245000 ms length, so completion puts the button
		// back to Play.
		ShadowLooper.idleMainLooper(184000, TimeUnit.MILLISECONDS);
		assertEquals("Play", text(R.id.buttonPlay));
	}

	@Test
	public void releasingTheSeekBarMovesPlayback() {
		click(R.id.buttonPlay);
		SeekBar.OnSeekBarChangeListener listener = shadowOf(activity.pbar).getOnSeekBarChangeListener();
		listener.onStartTrackingTouch(activity.pbar);
		// 50 percent of 245 s is 122.5 s, cut to 122 s, so the player seeks to 122000 ms.
		activity.pbar.setProgress(50);
		listener.onStopTrackingTouch(activity.pbar);
		ShadowLooper.idleMainLooper();
		assertEquals(122000, activity.mplayer.getCurrentPosition());
	}

	@Test
	public void audioFocusPausesResumesAndIsGivenBack() {
		AudioManager am = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
		AudioManager.OnAudioFocusChangeListener focus = shadowOf(am).getLastAudioFocusRequest().listener;
		click(R.id.buttonPlay);
		focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
		assertEquals("Resume", text(R.id.buttonPlay));
		assertFalse(activity.mplayer.isPlaying());
		focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
		assertEquals("Pause", text(R.id.buttonPlay));
		assertTrue(activity.mplayer.isPlaying());
		// Destroy must give focus back with the same listener and release the player. After
		// another 1000 ms the main looper must have nothing scheduled, so no repeating progress
		// update outlives the activity.
		controller.pause().stop().destroy();
		assertSame(focus, shadowOf(am).getLastAbandonedAudioFocusListener());
		assertEquals(State.END, shadowOf(activity.mplayer).getState());
		ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
		assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
	}

	@Test
	public void lyricsButtonOpensTheLyricsPage() {
		click(R.id.buttonLyrics);
		// Only the target class is checked, not extras or flags.
		assertEquals(lyricsPage.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void exitAsksThenStopsAndFinishesOnYesOnly() {
		click(R.id.buttonPlay);
		// A No answer keeps the activity open and the track playing.
		AlertDialog no = dialog(R.id.buttonExit, AlertDialog.BUTTON_NEGATIVE);
		assertEquals("Are you sure you want to exit?", shadowOf(no).getMessage().toString());
		assertFalse(activity.isFinishing());
		assertTrue(activity.mplayer.isPlaying());
		// A Yes answer stops the player, leaving it STOPPED rather than released, and finishes the
		// activity.
		dialog(R.id.buttonExit, AlertDialog.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
		assertEquals(State.STOPPED, shadowOf(activity.mplayer).getState());
	}

	@Test
	public void myAppsOpensTheDeveloperPageInTheStore() {
		dialog(R.id.bmyApps, AlertDialog.BUTTON_POSITIVE);
		assertEquals(Uri.parse("market://developer?id=Example+Studio"), shadowOf(activity).getNextStartedActivity().getData());
	}

	@Test
	public void rateOpensTheStoreOrTheWebPageOnYesOnly() {
		// A No answer starts nothing, so there is no next started activity.
		dialog(R.id.bRate, AlertDialog.BUTTON_NEGATIVE);
		assertNull(shadowOf(activity).getNextStartedActivity());

		dialog(R.id.bRate, AlertDialog.BUTTON_POSITIVE);
		Intent market = shadowOf(activity).getNextStartedActivity();
		assertEquals(Uri.parse("market://details?id=" + PKG), market.getData());
		// Only these three flags are compared; the intent may carry others.
		int flags = Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK;
		assertEquals(flags, market.getFlags() & flags);

		// With checkActivities(true), Robolectric refuses to start an intent that nothing
		// resolves. Only this web intent gets a resolver, so the store intent fails, and the test
		// expects the web page intent to start instead.
		Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + PKG));
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "Browser";
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, browser);
		shadowOf(activity.getApplication()).checkActivities(true);
		dialog(R.id.bRate, AlertDialog.BUTTON_POSITIVE);
		assertEquals(web.getData(), shadowOf(activity).getNextStartedActivity().getData());
	}

	@Test
	public void backMovesTheTaskBackAndPlaybackGoesOn() {
		click(R.id.buttonPlay);
		// Back sends the task behind others instead of finishing, so playback keeps going.
		activity.onBackPressed();
		assertTrue(shadowOf(activity).isTaskMovedToBack());
		assertFalse(activity.isFinishing());
		assertTrue(activity.mplayer.isPlaying());
	}
}
