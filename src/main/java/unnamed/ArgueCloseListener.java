/*
 * Closes the argue activity on any click by finishing it, with no confirmation and no result set.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3298892.WeShopArgueActivity;

public final class ArgueCloseListener implements View.OnClickListener {
	private WeShopArgueActivity activity;

	public ArgueCloseListener(WeShopArgueActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		this.activity.finish();
	}
}
