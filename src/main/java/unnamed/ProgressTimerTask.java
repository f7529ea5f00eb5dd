/*
 * Scheduled once a second; posts a ProgressUpdateTask to the activity's handler, which runs the
 * view updates on that handler's thread.
 */
package unnamed;

import cn.zhui.client3298892.MediaPlayerActivity;

final class ProgressTimerTask implements Runnable
{
	final MediaPreparedListener owner;
	
	ProgressTimerTask(MediaPreparedListener owner)
	{
		this.owner = owner;
	}
	
	public final void run() {
		MediaPlayerActivity.getHandler(owner.activity).post(new ProgressUpdateTask(this));
	}
}
