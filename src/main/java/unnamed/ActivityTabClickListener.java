/*
 * Click handler that calls switchTab on the activity with the tab captured in its constructor,
 * passing true every time.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3298892.BaseActivity;

public final class ActivityTabClickListener implements View.OnClickListener {
	private BaseActivity activity;
	private int tab;

	public ActivityTabClickListener(BaseActivity activity, int tab) {
		this.activity = activity;
		this.tab = tab;
	}

	@Override
	public final void onClick(View v) {
		activity.switchTab(tab, true);
	}
}
