/*
 * Passes each touch to the menu helper's onUserTouch and returns false, so the view still handles
 * the touch as usual.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3298892.ImageViewerActivity;

public final class ImageViewerTouchListener implements View.OnTouchListener
{
	private ImageViewerActivity activity;
	
	public ImageViewerTouchListener(ImageViewerActivity activity)
	{
		this.activity = activity;
	}
	
	public final boolean onTouch(View view, MotionEvent event)
	{
		activity.menuHelper.onUserTouch();
		return false;
	}
}
