/*
 * Dialog button handler reached from the back listener: it sets RESULT_OK on the host activity,
 * asks the activity manager to finish all activities, then exits the process.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import cn.zhui.client3298892.MyApplication;

final class AppExitListener implements DialogInterface.OnClickListener {
	private HtmlModeBackClickListener backListener;

	AppExitListener(HtmlModeBackClickListener backClickListener) {
		backListener = backClickListener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int id) {
		backListener.setupTask.host.activity.setResult(Activity.RESULT_OK);
		MyApplication.activityManager.finishAllActivities();
		System.exit(0);
	}
}
