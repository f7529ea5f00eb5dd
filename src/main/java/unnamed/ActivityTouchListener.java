/*
 * Touch handler that notifies the activity of each touch event on the view.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3298892.BaseActivity;

public final class ActivityTouchListener implements View.OnTouchListener {
	private BaseActivity activity;

	public ActivityTouchListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		activity.onViewTouched();
		// False leaves the event unconsumed, so the view still handles it.
		return false;
	}
}
