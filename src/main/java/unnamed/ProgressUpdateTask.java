/*
 * While the player is playing, writes "position / duration" into the time text and sets the
 * progress bar to the played fraction of its max. When paused, it leaves both unchanged.
 */
package unnamed;

import cn.zhui.client3298892.MediaPlayerActivity;

final class ProgressUpdateTask implements Runnable
{
	private ProgressTimerTask timerTask;
	
	ProgressUpdateTask(ProgressTimerTask timerTask)
	{
		this.timerTask = timerTask;
	}
	
	public final void run() {
		if (MediaPlayerActivity.getMediaPlayer(timerTask.owner.activity).isPlaying()) {
			float position = MediaPlayerActivity.getMediaPlayer(timerTask.owner.activity).getCurrentPosition();
			int duration = MediaPlayerActivity.getMediaPlayer(timerTask.owner.activity).getDuration();

			MediaPlayerActivity.getTimeText(timerTask.owner.activity).setText(
				MediaPlayerActivity.formatTime((int)position) + " / " + MediaPlayerActivity.formatTime(duration));

			// Position 30000 ms of 120000 with a max of 100 gives progress 25.
			float progress = position / (float)duration * MediaPlayerActivity.getProgressBar(timerTask.owner.activity).getMax();

			MediaPlayerActivity.getProgressBar(timerTask.owner.activity).setProgress((int)progress);
		}
	}
}
