/*
 * Dialog button handler that ends the whole app: it sets RESULT_OK on the activity reached through
 * the exit listener's setup task host, finishes all activities, then exits the process.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import cn.zhui.client3298892.MyApplication;

final class AppExitConfirmListener implements DialogInterface.OnClickListener {
	private HtmlModeExitClickListener exitListener;

	AppExitConfirmListener(HtmlModeExitClickListener backClickListener) {
		exitListener = backClickListener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int id) {
		exitListener.setupTask.host.activity.setResult(Activity.RESULT_OK);
		MyApplication.activityManager.finishAllActivities();
		System.exit(0);
	}
}
