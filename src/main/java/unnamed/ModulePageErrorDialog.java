/*
 * Runnable that ModulePageLoadTask posts after an exception to show the exception message in a
 * dialog with retry and close buttons. Posting it lets the worker thread raise the dialog on the
 * handler's thread.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3298892.R;
import cn.zhui.client3298892.view.ModulePageView;

final class ModulePageErrorDialog implements Runnable {
	final ModulePageLoadTask loader;
	private Exception error;

	ModulePageErrorDialog(ModulePageLoadTask loader, Exception error){
		this.loader = loader;
		this.error = error;
	}

	@Override
	public final void run() {
		new AlertDialog.Builder(ModulePageView.getActivity(this.loader.view))
		.setIcon(R.drawable.icon)
		.setTitle(R.string.sys_title)
		.setMessage(error.getMessage())
		.setPositiveButton(R.string.button_retry,
				new ModulePageErrorRetryListener(this))
		.setNegativeButton(R.string.button_close,
				new ModulePageErrorCloseListener(this)).show();
	}
}
