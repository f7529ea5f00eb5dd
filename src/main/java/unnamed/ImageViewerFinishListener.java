/*
 * Click handler that finishes the image viewer activity, returning to whatever started it.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3298892.ImageViewerActivity;

public final class ImageViewerFinishListener implements View.OnClickListener
{
	private ImageViewerActivity activity;
	
	public ImageViewerFinishListener(ImageViewerActivity activity)
	{
		this.activity = activity;
	}
	
	public final void onClick(View view)
	{
		activity.finish();
	}
}
