/*
 * Drags the touched view vertically together with the back button, and treats a tap with no drag
 * as a request to show the restore view. lastY, moved and touchDown live on the activity and
 * HtmlTopTouchListener writes them too, so both handlers share one drag record.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3298892.HtmlModeActivity;

final class HtmlSlideTouchListener implements View.OnTouchListener {
	private HtmlModeSetupTask owner;
	
	HtmlSlideTouchListener(HtmlModeSetupTask owner)
	{
		this.owner = owner;
	}
	
	public final boolean onTouch(View view, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN: 
			HtmlModeActivity.setLastY(owner.host.activity, (int) event.getRawY());
			HtmlModeActivity.setMoved(owner.host.activity, false); 
			HtmlModeActivity.setTouchDown(owner.host.activity, true);
			break;
		case MotionEvent.ACTION_UP:
			// A tap shows the restore view and hides both buttons; if the restore view is already
			// visible nothing changes.
			if (!HtmlModeActivity.isMoved(owner.host.activity)
					&& HtmlModeActivity.getRestoreView(owner.host.activity).getVisibility() != View.VISIBLE) {
				HtmlModeActivity.getRestoreView(owner.host.activity).setVisibility(View.VISIBLE);
				HtmlModeActivity.getBackButton(owner.host.activity).setVisibility(View.GONE);
				HtmlModeActivity.getHideButton(owner.host.activity).setVisibility(View.GONE);
			}
			HtmlModeActivity.setTouchDown(owner.host.activity, false);
			break;
		case MotionEvent.ACTION_MOVE:
			int offset = (int)event.getRawY() - HtmlModeActivity.getLastY(owner.host.activity);

			int left1 = HtmlModeActivity.getBackButton(owner.host.activity).getLeft();
			int left2 = view.getLeft();

			int top2 = view.getTop() + offset;

			int right1 = HtmlModeActivity.getBackButton(owner.host.activity).getRight();
			int right2 = view.getRight();

			int bottom2 = view.getBottom() + offset;

			if (HtmlModeActivity.isTouchDown(owner.host.activity)) { 
				// Both checks compare |offset| with 5, and lastY is kept until a move passes it,
				// so small jitter adds up; with lastY 100, raw Y 104 does nothing, while 107 moves
				// both views 7 px.
				if (Math.abs(top2 - view.getTop()) > 5
						|| Math.abs(bottom2 - view.getBottom()) > 5) {
					// Clamp into 0..maxBottom keeping the height: a view 80 high dragged to top
					// -20 sits at 0..80, and with maxBottom 1000 a bottom of 1030 becomes
					// 920..1000.
					if (top2 < 0) {
						bottom2 = 0 + view.getHeight();
						top2 = 0;
					}
					if (bottom2 > HtmlModeActivity.getMaxBottom(owner.host.activity)) {
						bottom2 = HtmlModeActivity.getMaxBottom(owner.host.activity);
						top2 = HtmlModeActivity.getMaxBottom(owner.host.activity) - view.getHeight();
					}
					view.layout(left2, top2, right2, bottom2);						
					HtmlModeActivity.getBackButton(owner.host.activity).layout(left1, top2, right1, bottom2);

					HtmlModeActivity.setLastY(owner.host.activity, (int) event.getRawY());
					HtmlModeActivity.setMoved(owner.host.activity, true);
				}
			}
			break;
		}

		return false;
	}
}
