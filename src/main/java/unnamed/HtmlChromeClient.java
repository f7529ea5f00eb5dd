/*
 * Chrome client for the HTML-mode activity that lets pages pick files and shows their alerts as
 * native dialogs. Each openFileChooser overload stores the page's ValueCallback on the activity
 * and then starts a chooser with request code 1, the code under which the activity gets the pick
 * back. The two- and three-argument forms offer images only, while the one-argument form offers
 * any type.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.zhui.client3298892.HtmlModeActivity;
import cn.zhui.client3298892.MyWebChromeClient;
import cn.zhui.client3298892.R;

final class HtmlChromeClient extends MyWebChromeClient {
	/**
	 * Setup task whose host holds the activity that every callback here acts on.
	 */
	private HtmlModeSetupTask owner;
	
	HtmlChromeClient(HtmlModeSetupTask owner, WebChromeClient client)
	{
		super(client);
		this.owner = owner;
	}
	
	public final void openFileChooser(ValueCallback uploadFile, String acceptType, String capture) {
		HtmlModeActivity.setUploadCallback(owner.host.activity, uploadFile);
		Intent i = new Intent(Intent.ACTION_GET_CONTENT);
		i.addCategory(Intent.CATEGORY_OPENABLE);
		i.setType("image/*");
		//打开上面的意图
		owner.host.activity.startActivityForResult(Intent.createChooser(i, owner.host.activity.getString(R.string.select_picture)), 1);
	}

	public final void openFileChooser(ValueCallback uploadFile, String acceptType) {
		HtmlModeActivity.setUploadCallback(owner.host.activity, uploadFile);
		Intent i = new Intent(Intent.ACTION_GET_CONTENT);
		i.addCategory(Intent.CATEGORY_OPENABLE);
		i.setType("image/*");
		//打开上面的意图
		owner.host.activity.startActivityForResult(Intent.createChooser(i, owner.host.activity.getString(R.string.select_picture)), 1);
	}

	public final void openFileChooser(ValueCallback uploadFile) {
		// Only this form checks for a stored callback first; while one is pending, a new request
		// is ignored rather than replacing it.
		if (HtmlModeActivity.getUploadCallback(owner.host.activity) == null) { 
			HtmlModeActivity.setUploadCallback(owner.host.activity, uploadFile);
			Intent i = new Intent(Intent.ACTION_GET_CONTENT);
			i.addCategory(Intent.CATEGORY_OPENABLE);
			i.setType("*/*");
			owner.host.activity.startActivityForResult(Intent.createChooser(i, owner.host.activity.getString(R.string.select_file)), 1);
		}
	}

	public final boolean onJsAlert(WebView view, String url, String message, JsResult result) {

		// show the page's alert text in a native dialog
		final AlertDialog.Builder builder = (new AlertDialog.Builder(owner.host.activity)).setTitle(R.string.sys_Warn).setMessage(message).setNegativeButton(R.string.close, new JsAlertCloseListener(this));
		// Not cancelable, so only the Close button dismisses it.
		builder.setCancelable(false);
		builder.create();
		builder.show();
		// cancel() completes the page's alert right away, so its script goes on while the native
		// dialog stays up; returning true keeps the WebView from showing its own dialog.
		result.cancel();
		return true;
	}
}
