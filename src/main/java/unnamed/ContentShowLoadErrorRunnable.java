/*
 * Posted after an article load fails: it shows a dialog telling of the network error and logs the
 * exception. Its retry button shows the view's progress dialog again and runs the view's
 * loadContent on a new thread. Close has no listener, so it only dismisses.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

import cn.zhui.client3298892.R;

/**
 * Tells that the article could not be loaded; retry loads it again.
 */
final class ContentShowLoadErrorRunnable implements Runnable, DialogInterface.OnClickListener {
	private ContentShowLoadTask task;
	private Exception error;

	ContentShowLoadErrorRunnable(ContentShowLoadTask task, Exception error) {
		this.task = task;
		this.error = error;
	}

	public final void run() {
		new AlertDialog.Builder(task.view.context).setTitle(R.string.sys_title)
				.setMessage(task.view.context.getString(R.string.networkError))
				.setPositiveButton(R.string.button_retry, this).setNegativeButton(R.string.button_close, null).show();
		ApiClient.logError("ContentShow", "load failed", error);
	}

	/**
	 * Runs only for retry. The progress dialog is shown before the thread starts so that it covers
	 * the reload.
	 */
	public final void onClick(DialogInterface dialog, int which) {
		task.view.progressDialog.show();
		new Thread(task.view.loadContent).start();
	}
}
