/*
 * Posted after a full-list load fails: it hides the loading view and shows a dialog with the
 * exception's message. One listener serves both buttons and tells them apart by which.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

import cn.zhui.client3298892.R;
import cn.zhui.client3298892.view.CListFullView;

/**
 * The full list could not be loaded: retry loads it again, exit leaves the screen.
 */
final class ErrorPostTask implements Runnable, DialogInterface.OnClickListener {
	private CListFullLoadTask task;
	private Exception error;

	ErrorPostTask(CListFullLoadTask task, Exception error) {
		this.task = task;
		this.error = error;
	}

	public final void run() {
		// The loading view is hidden first so that it does not stay visible behind the dialog.
		CListFullView.getLoadingView(task.view).setVisibility(android.view.View.GONE);
		new AlertDialog.Builder(CListFullView.getContext(task.view)).setIcon(R.drawable.android_33)
				.setTitle(R.string.connection_error).setMessage(error.getMessage())
				.setPositiveButton(R.string.retry, this).setNegativeButton(R.string.exit_app, this).show();
	}

	public final void onClick(DialogInterface dialog, int which) {
		// Retry reloads the same view. The other button finishes the view's context, which
		// therefore has to be an Activity.
		if (which == DialogInterface.BUTTON_POSITIVE) {
			CListFullView.reload(task.view);
		} else {
			((android.app.Activity) CListFullView.getContext(task.view)).finish();
		}
	}
}
