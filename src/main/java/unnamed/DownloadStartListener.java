/*
 * Download listener that does not download at once but first asks for confirmation in a dialog on
 * the current activity.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.zhui.client3298892.MyApplication;
import cn.zhui.client3298892.R;
import cn.zhui.client3298892.view.InnerWebView;

public final class DownloadStartListener implements DownloadListener {
	public DownloadStartListener(InnerWebView innerWebView) {
	}

	@Override
	public final void onDownloadStart(final String url, String userAgent,
			String contentDisposition, String mimetype, long contentLength) {

		// OK passes the URL to DownloadConfirmListener, and Cancel goes to DownloadCancelListener;
		// the user agent, MIME type and size are not used.
		new AlertDialog.Builder(MyApplication.currentActivity)
				.setIcon(R.drawable.alert_dialog_icon)
				.setTitle(R.string.AppName)
				.setMessage(R.string.strDownload)
				.setPositiveButton(R.string.OK, new DownloadConfirmListener(this,url))
				.setNegativeButton(R.string.CANCEL, new DownloadCancelListener(this)).show();
	}
}
