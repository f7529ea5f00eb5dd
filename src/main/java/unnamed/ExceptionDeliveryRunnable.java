/*
 * Posted after a WeiboDetailPageView fails to load its post: it shows the exception's message in a
 * dialog. The same object answers both buttons, telling them apart by which.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

import cn.zhui.client3298892.R;
import cn.zhui.client3298892.view.WeiboDetailPageView;

/**
 * The post could not be loaded: retry loads it again, close leaves the screen.
 */
final class ExceptionDeliveryRunnable implements Runnable, DialogInterface.OnClickListener {
	private HtmlLoadRunnable task;
	private Exception error;

	ExceptionDeliveryRunnable(HtmlLoadRunnable task, Exception error) {
		this.task = task;
		this.error = error;
	}

	public final void run() {
		new AlertDialog.Builder(WeiboDetailPageView.getActivity(task.detailView)).setTitle(R.string.sys_title)
				.setMessage(error.getMessage()).setPositiveButton(R.string.button_retry, this)
				.setNegativeButton(R.string.button_close, this).show();
	}

	public final void onClick(DialogInterface dialog, int which) {
		// Retry reloads content into the same view with the same activity; any other button, here
		// close, finishes that activity.
		if (which == DialogInterface.BUTTON_POSITIVE) {
			WeiboDetailPageView.loadContent(task.detailView, WeiboDetailPageView.getActivity(task.detailView));
		} else {
			WeiboDetailPageView.getActivity(task.detailView).finish();
		}
	}
}
