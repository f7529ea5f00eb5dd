/*
 * When settings.restoreOnTouch is on, any touch turns a visible restore view back into the back
 * and hide buttons. Down and up also give the touched view focus if it lacks it. Returning false
 * leaves the event to the view's own handling.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3298892.HtmlModeActivity;

final class HtmlFocusTouchListener implements View.OnTouchListener {
	private HtmlModeSetupTask owner;
	
	HtmlFocusTouchListener(HtmlModeSetupTask owner)
	{
		this.owner = owner;
	}
	
	public final boolean onTouch(View view, MotionEvent event) {
		if (owner.host.activity.settings.restoreOnTouch) { 
			if (HtmlModeActivity.getRestoreView(owner.host.activity).getVisibility() == View.VISIBLE) {
				HtmlModeActivity.getRestoreView(owner.host.activity).setVisibility(View.GONE);					
				HtmlModeActivity.getBackButton(owner.host.activity).setVisibility(View.VISIBLE);
				HtmlModeActivity.getHideButton(owner.host.activity).setVisibility(View.VISIBLE);
			}
		}

		switch (event.getAction()) { 
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_UP: 
			if (!view.hasFocus()) {
				view.requestFocus();
			}
			break;
		}
		return false;
	}

}
