/*
 * Gives a row's view the pressed colour on ACTION_DOWN and clears its background on ACTION_UP or
 * ACTION_CANCEL; the adapter and position are stored but not read here.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3298892.R;

/**
 * Marks the row (at position in the list) while it is pressed.
 */
final class OptionTouchListener implements View.OnTouchListener {
	private OptionListAdapter adapter;
	private int position;

	OptionTouchListener(OptionListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			v.setBackgroundResource(R.color.option_pressed);
		} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			// Resource id 0 removes the background rather than restoring an earlier one.
			v.setBackgroundResource(0);
		}
		// Returning false leaves the event unconsumed, so the view's click handling still runs.
		return false;
	}
}
