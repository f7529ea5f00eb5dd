/*
 * While playing, the button switches to the play image and the player pauses; otherwise it
 * switches to the pause image and playback starts, so the icon shows what the next tap does.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3298892.MediaPlayerActivity;
import cn.zhui.client3298892.R;

public final class PlayPauseClickListener implements View.OnClickListener
{
	private MediaPlayerActivity activity;
	
	public PlayPauseClickListener(MediaPlayerActivity activity)
	{
		this.activity = activity;
	}
	
	public final void onClick(View view) {
		if (MediaPlayerActivity.getMediaPlayer(activity).isPlaying())
		{
			MediaPlayerActivity.getPlayButton(activity).setImageResource(R.drawable.music_play);
			MediaPlayerActivity.getMediaPlayer(activity).pause();
		}
		else
		{
			MediaPlayerActivity.getPlayButton(activity).setImageResource(R.drawable.music_pause);
			MediaPlayerActivity.getMediaPlayer(activity).start(); 
		}
	}
}
