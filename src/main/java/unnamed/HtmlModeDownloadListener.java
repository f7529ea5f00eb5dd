/*
 * When a page in HTML mode starts a download, shows a confirm dialog instead. Ok hands the address
 * to DownloadConfirmListener and cancel goes to DownloadCancelListener; the user agent,
 * disposition, type and length are not used.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.zhui.client3298892.R;

/**
 * Asks before a page of HTML mode downloads a file.
 */
final class HtmlModeDownloadListener implements DownloadListener {
	private HtmlModeSetupTask setupTask;

	HtmlModeDownloadListener(HtmlModeSetupTask setupTask) {
		this.setupTask = setupTask;
	}

	@Override
	public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
			long contentLength) {
		new AlertDialog.Builder(setupTask.host.activity).setTitle(R.string.sys_title).setMessage(R.string.need_redirect)
				.setPositiveButton(R.string.ok, new DownloadConfirmListener(this, url))
				.setNegativeButton(R.string.cancel, new DownloadCancelListener(this)).show();
	}
}
