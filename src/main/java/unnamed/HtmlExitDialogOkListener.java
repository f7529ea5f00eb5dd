/*
 * Positive button of the exit confirmation that HtmlTopTouchListener shows: it sets RESULT_OK on
 * the activity, asks the application to exit, then ends the process with System.exit(0).
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import cn.zhui.client3298892.MyApplication;

final class HtmlExitDialogOkListener implements DialogInterface.OnClickListener {
	private HtmlTopTouchListener listener;
	
	HtmlExitDialogOkListener(HtmlTopTouchListener listener)
	{
		this.listener = listener;
	}
	
	public final void onClick(DialogInterface dialog, int which) { 
		listener.owner.host.activity.setResult(Activity.RESULT_OK);
		MyApplication.instance.exitApp();
        System.exit(0);
	}
}
