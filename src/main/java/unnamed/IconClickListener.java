/*
 * Tapping the loaded icon launches the task's first ActionItem, removes the activity's pending
 * hide runnable and hides the hint view at once; an empty list does nothing.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3298892.HtmlModeActivity;

final class IconClickListener implements View.OnClickListener
{
	private IconLoadTask task;
	
	IconClickListener(IconLoadTask task)
	{
		this.task = task;
	}
	
	public final void onClick(View view)
	{
		if (task.items.size() > 0)
		{
			ActionLauncher.launch(task.activity, (ActionItem) task.items.get(0), null);
			task.activity.handler.removeCallbacks(HtmlModeActivity.getHideRunnable(task.activity));
			HtmlModeActivity.getHintView(task.activity).setVisibility(View.GONE);
		}
	}
}
