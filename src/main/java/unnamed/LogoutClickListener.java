/*
 * Dialog button listener that shows the options screen's progress dialog and then runs the logout
 * request on a new thread.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3298892.OptionListActivity;

final class LogoutClickListener implements DialogInterface.OnClickListener {
	final LogoutDialogHolder holder;

	LogoutClickListener(LogoutDialogHolder holder) {
		this.holder = holder;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		OptionListActivity.getProgressDialog(this.holder.owner.activity).show();
		new Thread(new LogoutTask(this)).start();
	}
}
