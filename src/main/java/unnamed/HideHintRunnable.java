/*
 * Hides the activity's hint view by starting a one-second fade from full to zero alpha and marking
 * the view GONE.
 */
package unnamed;

import android.view.View;
import android.view.animation.AlphaAnimation;

import cn.zhui.client3298892.HtmlModeActivity;

public final class HideHintRunnable implements Runnable
{
	private HtmlModeActivity activity;
	
	public HideHintRunnable(HtmlModeActivity activity)
	{
		this.activity = activity;
	}
	
	public final void run()
	{
		AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
		alphaAnimation.setDuration(1000L);
		HtmlModeActivity.getHintView(activity).startAnimation(alphaAnimation);
		// Visibility is set in the same call that starts the fade, not when the fade ends.
		HtmlModeActivity.getHintView(activity).setVisibility(View.GONE);
	}
}
