/*
 * Shows a warning dialog asking whether to exit. Only ok acts, through AppExitConfirmListener;
 * cancel has no listener, so it just closes the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.zhui.client3298892.R;

/**
 * The exit button of HTML mode: asks before leaving the app.
 */
final class HtmlModeExitClickListener implements View.OnClickListener {
	final HtmlModeSetupTask setupTask;

	HtmlModeExitClickListener(HtmlModeSetupTask setupTask) {
		this.setupTask = setupTask;
	}

	@Override
	public final void onClick(View v) {
		new AlertDialog.Builder(setupTask.host.activity).setTitle(R.string.sys_Warn).setMessage(R.string.exit_confirm)
				.setPositiveButton(R.string.ok, new AppExitConfirmListener(this)).setNegativeButton(R.string.cancel, null).show();
	}
}
