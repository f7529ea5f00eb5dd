/*
 * Close button of the module page error dialog: it finishes the activity that owns the page,
 * reached through the dialog's load task.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3298892.view.ModulePageView;

final class ModulePageErrorCloseListener implements DialogInterface.OnClickListener {
	private ModulePageErrorDialog dialog;
	ModulePageErrorCloseListener(ModulePageErrorDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		ModulePageView.getActivity(this.dialog.loader.view).finish();
	}
}
