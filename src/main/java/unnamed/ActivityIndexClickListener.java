/*
 * Click handler that makes the given activity switch to the tab index fixed at construction,
 * always passing true to switchTab.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3298892.BaseActivity;

public final class ActivityIndexClickListener implements View.OnClickListener {
	private BaseActivity activity;
	private int index;

	public ActivityIndexClickListener(BaseActivity activity, int index) {
		this.activity = activity;
		this.index = index;
	}

	@Override
	public final void onClick(View view) {
		activity.switchTab(index, true);
	}
}
