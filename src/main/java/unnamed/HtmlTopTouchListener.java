/*
 * Makes the touched view a draggable back control that moves together with the hide button. Down
 * records raw Y and resets the moved and touchDown flags kept on the activity. Move shifts both
 * views by the change in Y once it passes 5 px, clamped to 0..maxBottom. Up after no drag goes
 * back in the WebView history, or asks to exit when there is no history left.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3298892.HtmlModeActivity;
import cn.zhui.client3298892.R;

final class HtmlTopTouchListener implements View.OnTouchListener {
	final HtmlModeSetupTask owner;
	
	HtmlTopTouchListener(HtmlModeSetupTask owner)
	{
		this.owner = owner;
	}
	
	public final boolean onTouch(View view, MotionEvent event) {
		// Returns true when the tap went back or asked to exit, so no click follows it.
		boolean retval = false;
		switch (event.getAction()) { 
		case MotionEvent.ACTION_DOWN:
			HtmlModeActivity.setLastY(owner.host.activity, (int) event.getRawY());
			HtmlModeActivity.setTouchDown(owner.host.activity, true);
			HtmlModeActivity.setMoved(owner.host.activity, false);
			break;
		case MotionEvent.ACTION_UP:
			// After a drag, up only clears touchDown and performs no navigation.
			if (HtmlModeActivity.isMoved(owner.host.activity)) {
				HtmlModeActivity.setTouchDown(owner.host.activity, false);
			} else {
				if (owner.host.activity.webView.canGoBack()) {
					owner.host.activity.webView.goBack();
					retval = true;							
				} else {
					// OK goes to HtmlExitDialogOkListener, which ends the app; Cancel goes to
					// HtmlExitDialogCancelListener.
					new AlertDialog.Builder(owner.host.activity).setIcon(R.drawable.ic_menu_exam)
														.setTitle(R.string.sys_Warn)
														.setMessage(R.string.exit_confirm)
														.setPositiveButton(R.string.ok,
																new HtmlExitDialogOkListener(this))
														.setNegativeButton(R.string.cancel,
																new HtmlExitDialogCancelListener(this))
														.show();
					retval = true;
				}
			}
			break;
		case MotionEvent.ACTION_MOVE: 
			int movY = (int)event.getRawY() -  HtmlModeActivity.getLastY(owner.host.activity);
			
			int left1 = view.getLeft();
			int left2 = HtmlModeActivity.getHideButton(owner.host.activity).getLeft();
			
			int top1 = view.getTop() + movY;
			
			int right1 = view.getRight();
			int right2 = HtmlModeActivity.getHideButton(owner.host.activity).getRight();
			
			int bottom1 = view.getBottom() + movY;

			if (HtmlModeActivity.isTouchDown(owner.host.activity)) { 
				// top1 - view.getTop() equals movY, so both checks compare |movY| with 5; a finger
				// moved 12 px down shifts both views 12 px and stores the new Y as lastY.
				if (Math.abs(top1 - view.getTop()) > 5 || Math.abs(bottom1 - view.getBottom()) > 5) {
					// Same clamp as the slide handler: a view 80 high dragged to top -20 lands at
					// 0..80, and with maxBottom 1000 a bottom of 1030 becomes 920..1000.
					if (top1 < 0) {
						bottom1 = 0 + view.getHeight();
						top1 = 0;
					}
					if (bottom1 > HtmlModeActivity.getMaxBottom(owner.host.activity)) {
						bottom1 = HtmlModeActivity.getMaxBottom(owner.host.activity);
						top1 = HtmlModeActivity.getMaxBottom(owner.host.activity) - view.getHeight();
					}
					view.layout(left1, top1, right1, bottom1);						
					HtmlModeActivity.getHideButton(owner.host.activity).layout(left2, top1, right2, bottom1);

					HtmlModeActivity.setLastY(owner.host.activity, (int) event.getRawY());
					HtmlModeActivity.setMoved(owner.host.activity, true); 
				}
			}
			break;
		}
		return retval;
	}
}
