/*
 * Intercepts every download the web view starts and asks the user first. On OK the URL goes to
 * DownloadConfirmListener; the other details of the download are not used, and the view passed to
 * the constructor is not kept.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.zhui.client3298892.MyApplication;
import cn.zhui.client3298892.R;
import cn.zhui.client3298892.view.ModulePageView;

/**
 * 下载前弹出确认对话框
 */
public final class ModulePageDownloadListener implements DownloadListener {
	public ModulePageDownloadListener(ModulePageView view) {
	}

	@Override
	public final void onDownloadStart(final String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
		new AlertDialog.Builder(MyApplication.currentActivity)
				.setIcon(R.drawable.icon)
				.setTitle(R.string.sys_title)
				.setMessage(R.string.need_redirect)
				.setPositiveButton(R.string.ok, new DownloadConfirmListener(this, url))
				.setNegativeButton(R.string.cancel, new DownloadCancelListener(this)).show();
	}
}
