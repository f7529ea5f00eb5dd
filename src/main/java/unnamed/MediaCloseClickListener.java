/*
 * Click handler that closes the media player screen by finishing its activity on each click.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3298892.MediaPlayerActivity;

public final class MediaCloseClickListener implements View.OnClickListener {
	private MediaPlayerActivity activity;

	public MediaCloseClickListener(MediaPlayerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
