/*
 * Reports every touch to the menu helper, then gives the view focus on down or up if it lacks it;
 * returning false leaves the event to the view.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3298892.ImageViewerActivity;

public final class ImageViewerFocusTouchListener implements View.OnTouchListener
{
	private ImageViewerActivity activity;
	
	public ImageViewerFocusTouchListener(ImageViewerActivity activity)
	{
		this.activity = activity;
	}
	
	public final boolean onTouch(View v, MotionEvent e)
	{
		activity.menuHelper.onUserTouch();
		switch (e.getAction()) { 
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_UP: 
			if (!v.hasFocus()) {
				v.requestFocus();
			}
			break;
		}
		return false;
	}
}
