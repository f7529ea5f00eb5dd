/*
 * Keeps the URL it is given and, when the button is pressed, starts a view intent for it from the
 * application's current activity. The owner argument is not kept.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import cn.zhui.client3298892.MyApplication;

/**
 * Hands a confirmed download to the app that views its URL.
 */
final class DownloadConfirmListener implements DialogInterface.OnClickListener {
	private String url;

	DownloadConfirmListener(DownloadListener owner, String url) {
		this.url = url;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		MyApplication.currentActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
