/*
 * Closes the shake screen's activity when the error dialog's button is pressed, reaching the
 * activity through the task's view; which button was pressed does not matter.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3298892.view.CShakeView;

/**
 * Leaves the shake screen after a failed shake.
 */
final class ShakeDismissListener implements DialogInterface.OnClickListener {
	private ShakeErrorDialogTask task;

	ShakeDismissListener(ShakeErrorDialogTask task) {
		this.task = task;
	}

	public final void onClick(DialogInterface dialog, int which) {
		CShakeView.getActivity(task.view).finish();
	}
}
