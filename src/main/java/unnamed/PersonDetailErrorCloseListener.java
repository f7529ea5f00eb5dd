/*
 * Close button of the person detail error dialog, which finishes the activity that owns the page,
 * found through the dialog's load task.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3298892.view.PersonDetailPageView;

final class PersonDetailErrorCloseListener implements DialogInterface.OnClickListener {
	private PersonDetailErrorDialog dialog;

	PersonDetailErrorCloseListener(PersonDetailErrorDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		PersonDetailPageView.getActivity(this.dialog.loader.view).finish();
	}
}
