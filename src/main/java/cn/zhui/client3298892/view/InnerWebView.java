package cn.zhui.client3298892.view;

import java.util.Stack;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import unnamed.ActivityResultListener;
import unnamed.DownloadStartListener;
import unnamed.HistoryEntry;
import unnamed.InnerWebChromeClient;
import unnamed.InnerWebViewClient;

/**
 * The app's own browser: it keeps the pages visited, hands the app's links on, shows a page's
 * alerts and location requests, and asks before downloads.
 */
public final class InnerWebView extends WebView implements ActivityResultListener {
	// the page's file input waiting for the chosen file
	public ValueCallback mUploadMessage;
	public final Activity context;
	public final Handler mHandler = new Handler(Looper.getMainLooper());
	public final Stack<HistoryEntry> historyback = new Stack<HistoryEntry>();
	// the title of the page last loaded
	public String OrgTitle = "";

	public InnerWebView(Activity context) {
		super(context);
		this.context = context;
		getSettings().setJavaScriptEnabled(true);
		getSettings().setGeolocationEnabled(true);
		setWebViewClient(new InnerWebViewClient(this));
		setWebChromeClient(new InnerWebChromeClient(this, new WebChromeClient()));
		setDownloadListener(new DownloadStartListener(this));
	}

	/** The file chosen for the page's file input (request 1) goes back to the page. */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 1 && mUploadMessage != null) {
			Uri file = resultCode == Activity.RESULT_OK && data != null ? data.getData() : null;
			mUploadMessage.onReceiveValue(file);
			mUploadMessage = null;
		}
	}
}
