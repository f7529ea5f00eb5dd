/*
 * Shows the activity's progress dialog, then hands the submission to ArgueSubmitTask on a new
 * thread, so the network call stays off the UI thread.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3298892.WeShopArgueActivity;

public final class ArgueSubmitListener implements View.OnClickListener {
	final WeShopArgueActivity activity;

	public ArgueSubmitListener(WeShopArgueActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		WeShopArgueActivity.getProgressDialog(activity).show();
		new Thread(new ArgueSubmitTask(this)).start();
	}
}
