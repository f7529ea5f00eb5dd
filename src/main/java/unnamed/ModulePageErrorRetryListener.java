/*
 * Retries a failed module page load: the progress dialog is shown first, then a new thread runs
 * the view's load task, which dismisses it on success or on an exception.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3298892.view.ModulePageView;

final class ModulePageErrorRetryListener implements DialogInterface.OnClickListener {
	private ModulePageErrorDialog dialog;

	ModulePageErrorRetryListener(ModulePageErrorDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		ModulePageView.getProgressDialog(this.dialog.loader.view).show();
		new Thread(ModulePageView.getLoadTask(this.dialog.loader.view)).start();
	}
}
