/*
 * Once the player is ready, hides the loading view, shows the time text, sets the title, starts
 * playback, and schedules ProgressTimerTask on the activity's executor every second after a
 * one-second delay.
 */
package unnamed;

import android.media.MediaPlayer;
import android.view.View;

import cn.zhui.client3298892.MediaPlayerActivity;

import java.util.concurrent.TimeUnit;

public final class MediaPreparedListener implements MediaPlayer.OnPreparedListener
{
	final MediaPlayerActivity activity;
	
	public MediaPreparedListener(MediaPlayerActivity activity)
	{
		this.activity = activity;
	}
	
	public final void onPrepared(MediaPlayer player) {
		MediaPlayerActivity.getLoadingView(activity).setVisibility(View.GONE);
		MediaPlayerActivity.getTimeText(activity).setVisibility(View.VISIBLE);

		MediaPlayerActivity.getTitleText(activity).setText("film");

		player.start();
		
		MediaPlayerActivity.getExecutor(activity).scheduleAtFixedRate(new ProgressTimerTask(this), 1000, 1000,
													TimeUnit.MILLISECONDS);    
	}
}
