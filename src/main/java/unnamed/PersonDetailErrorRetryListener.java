/*
 * Retries the person detail load by starting the view's load task on a new thread and then showing
 * the progress dialog, which that task dismisses on success or on an exception.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3298892.view.PersonDetailPageView;

final class PersonDetailErrorRetryListener implements DialogInterface.OnClickListener {
	private PersonDetailErrorDialog dialog;

	PersonDetailErrorRetryListener(PersonDetailErrorDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		new Thread(PersonDetailPageView.getLoadTask(this.dialog.loader.view)).start();
		PersonDetailPageView.getProgressDialog(this.dialog.loader.view).show();
	}
}
