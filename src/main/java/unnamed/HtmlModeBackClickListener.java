package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.zhui.client3298892.R;

/**
 * The back button of HTML mode, which is the way out of the web app: asks before leaving.
 */
final class HtmlModeBackClickListener implements View.OnClickListener {
	final HtmlModeSetupTask setupTask;

	HtmlModeBackClickListener(HtmlModeSetupTask setupTask) {
		this.setupTask = setupTask;
	}

	@Override
	public final void onClick(View v) {
		new AlertDialog.Builder(setupTask.host.activity).setTitle(R.string.sys_Warn).setMessage(R.string.exit_confirm)
				.setPositiveButton(R.string.ok, new AppExitListener(this)).setNegativeButton(R.string.cancel, null).show();
	}
}
