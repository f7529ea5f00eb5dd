/*
 * Chrome client for InnerWebView that sends file-upload requests to a system chooser, shows
 * JavaScript alerts as native dialogs, and asks the user before granting geolocation. Each
 * file-chooser overload keeps the page's ValueCallback in the web view's mUploadMessage and starts
 * a chooser on the web view's activity with request code 1, so the pick comes back to that
 * activity's result handling under that code.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.zhui.client3298892.MyApplication;
import cn.zhui.client3298892.MyWebChromeClient;
import cn.zhui.client3298892.R;
import cn.zhui.client3298892.view.InnerWebView;

public final class InnerWebChromeClient extends MyWebChromeClient {
	private InnerWebView webView;

	public InnerWebChromeClient(InnerWebView webview,WebChromeClient webChromeClient) {
		super(webChromeClient);
		this.webView = webview;
	}

	/**
	 * This overload and the two-argument one limit the picker to images and replace any callback
	 * that is still pending.
	 */
	@Override
	@TargetApi(7)
	public final void openFileChooser(ValueCallback uploadMsg,
			String acceptType, String capture) {
		webView.mUploadMessage = uploadMsg;
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		intent.setType("image/*");
		webView.context.startActivityForResult(Intent.createChooser(intent, webView.context
				.getString(R.string.strCompletionAction)), 1);

	}

	@Override
	@TargetApi(7)
	public final void openFileChooser(ValueCallback uploadMsg,
			String acceptType) {
		webView.mUploadMessage = uploadMsg;
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		intent.setType("image/*");
		webView.context.startActivityForResult(Intent.createChooser(intent, webView.context
				.getString(R.string.strCompletionAction)), 1);

	}

	@Override
	public final void openFileChooser(ValueCallback uploadMsg) {
		
		// Unlike the other overloads, this one accepts any file type and does nothing while an
		// earlier callback is still pending.
		if (webView.mUploadMessage == null) {
			webView.mUploadMessage = uploadMsg;
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.addCategory(Intent.CATEGORY_OPENABLE);
			intent.setType("*/*");
			webView.context.startActivityForResult(Intent.createChooser(intent,
					webView.context.getString(R.string.strFileChoose)), 1);
		}
	}

	// 处理javascript中的alert
	@Override
	public final boolean onJsAlert(WebView view, String url, String message,
			final JsResult result) {
		AlertDialog.Builder builder = new AlertDialog.Builder(MyApplication.currentActivity)
				.setTitle(R.string.AppName)
				.setMessage(message)
				.setNegativeButton(R.string.Btn_OK,
						new JsAlertOkListener(this));
		builder.setCancelable(true);
		builder.create();
		builder.show();
		// The JsResult is cancelled at once, so the script resumes without waiting for the dialog;
		// returning true tells the WebView that this client handled the alert.
		result.cancel();
		return true;
	}

	@Override
	public final void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback){
		// The OK button, the cancel button and dismissal all answer the callback with retain set
		// to false, so the choice is not remembered and the prompt can come back for the same
		// origin.
		new AlertDialog.Builder(MyApplication.currentActivity)
				.setTitle(R.string.AppName)
				.setMessage(origin)
				.setPositiveButton(android.R.string.ok,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								callback.invoke(origin, true, false);
							}
						})
				.setNegativeButton(android.R.string.cancel,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								callback.invoke(origin, false, false);
							}
						})
				.setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						callback.invoke(origin, false, false);
					}
				})
				.show();
		// The superclass is also called after the dialog is shown.
		super.onGeolocationPermissionsShowPrompt(origin,callback);
	}
}
