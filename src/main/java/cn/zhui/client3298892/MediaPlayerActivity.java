/*
 * Builds the player controls, wires them to listener classes and starts preparing a MediaPlayer
 * asynchronously from the "Url" extra. MediaPreparedListener is told when the player is ready. The
 * player, handler, single-thread scheduler and views reach those listeners through the static
 * getters, so they all share one player and one scheduler. onDestroy stops the scheduler before it
 * releases the player.
 */
package cn.zhui.client3298892;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import unnamed.ApiClient;
import unnamed.MediaCloseClickListener;
import unnamed.MediaPreparedListener;
import unnamed.MediaSeekBarListener;
import unnamed.PlayPauseClickListener;

/**
 * Plays the audio or video at the address it is given ("Url"): position and length, play and
 * pause, seeking.
 */
public final class MediaPlayerActivity extends Activity {
	private final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * One thread, so scheduled tasks run one at a time, in order.
	 */
	private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
	private final MediaPlayer mediaPlayer = new MediaPlayer();
	private View loadingView;
	private TextView timeText;
	private TextView titleText;
	private ImageView playButton;
	private SeekBar progressBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.media_player);
		loadingView = findViewById(R.id.loading);
		timeText = (TextView) findViewById(R.id.time);
		titleText = (TextView) findViewById(R.id.title);
		playButton = (ImageView) findViewById(R.id.play);
		progressBar = (SeekBar) findViewById(R.id.progress);
		playButton.setOnClickListener(new PlayPauseClickListener(this));
		progressBar.setOnSeekBarChangeListener(new MediaSeekBarListener(this));
		findViewById(R.id.close_button).setOnClickListener(new MediaCloseClickListener(this));
		// Set before prepareAsync so the prepared callback is in place before preparing starts.
		mediaPlayer.setOnPreparedListener(new MediaPreparedListener(this));
		try {
			mediaPlayer.setDataSource(getIntent().getStringExtra("Url"));
			mediaPlayer.prepareAsync();
		} catch (Exception e) {
			ApiClient.logError("MediaPlayerActivity", "cannot play", e);
		}
	}

	@Override
	protected void onDestroy() {
		// Stops the scheduled tasks first, so none starts after the player below is released.
		executor.shutdownNow();
		mediaPlayer.release();
		super.onDestroy();
	}

	/** Milliseconds as minutes and seconds, such as 2:05. */
	public static String formatTime(int milliseconds) {
		int seconds = milliseconds / 1000;
		// Leftover milliseconds are dropped and minutes are not capped: 125000 gives 125 s and
		// "2:05"; 3725000 gives "62:05".
		return seconds / 60 + ":" + (seconds % 60 < 10 ? "0" : "") + seconds % 60;
	}

	public static View getLoadingView(MediaPlayerActivity activity) {
		return activity.loadingView;
	}

	public static TextView getTimeText(MediaPlayerActivity activity) {
		return activity.timeText;
	}

	public static TextView getTitleText(MediaPlayerActivity activity) {
		return activity.titleText;
	}

	public static ScheduledExecutorService getExecutor(MediaPlayerActivity activity) {
		return activity.executor;
	}

	public static Handler getHandler(MediaPlayerActivity activity) {
		return activity.handler;
	}

	public static MediaPlayer getMediaPlayer(MediaPlayerActivity activity) {
		return activity.mediaPlayer;
	}

	public static ImageView getPlayButton(MediaPlayerActivity activity) {
		return activity.playButton;
	}

	public static SeekBar getProgressBar(MediaPlayerActivity activity) {
		return activity.progressBar;
	}
}
