/*
 * Replaces a page's JavaScript alert with a cancelable native dialog that has one close button,
 * shown on whichever activity MyApplication currently records.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.zhui.client3298892.MyApplication;
import cn.zhui.client3298892.MyWebChromeClient;
import cn.zhui.client3298892.R;
import cn.zhui.client3298892.view.WeShopAroundDetailView;

/*
 * 用对话框显示网页中的 alert
 */
public final class AlertWebChromeClient extends MyWebChromeClient {
	public AlertWebChromeClient(WeShopAroundDetailView view, WebChromeClient originalClient) {
		super(originalClient);
	}

	@Override
	public final boolean onJsAlert(WebView view, String url, String message, JsResult result) {
		AlertDialog.Builder builder = new AlertDialog.Builder(MyApplication.currentActivity).setTitle(R.string.sys_title).setMessage(message).setNegativeButton(R.string.dialog_close,
				new AlertCancelListener(this));
		builder.setCancelable(true);
		AlertDialog dialog = builder.create();
		dialog.show();
		// Cancelling at once lets the page script resume without waiting for the dialog, and
		// returning true keeps WebView from showing its own alert.
		result.cancel();
		return true;
	}
}
