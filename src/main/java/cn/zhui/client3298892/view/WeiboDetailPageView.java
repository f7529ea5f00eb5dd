/*
 * Shows a post as server HTML in a WebView. The constructor builds the WebView and a loading
 * dialog, gives the activity retry and refresh callbacks and the WebView, then calls loadContent.
 * loadContent shows the dialog and runs HtmlLoadRunnable on a new thread, and the static accessors
 * let that runnable read the action and store the response. showHtml posts the HTML to the WebView
 * on the UI thread. showError clears loading, closes the dialog and offers the server's actions
 * with a retry that calls loadContent again.
 */
package cn.zhui.client3298892.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.FrameLayout;

import cn.zhui.client3298892.BaseActivity;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.ApiResult;
import unnamed.DetailRefreshCallback;
import unnamed.DetailRetryCallback;
import unnamed.HtmlLoadRunnable;
import unnamed.HtmlPage;
import unnamed.LoadingDialog;
import unnamed.ServerConfig;

/**
 * A post, as the server writes it in HTML.
 */
public final class WeiboDetailPageView extends FrameLayout {
	private final BaseActivity activity;
	private final ActionItem action;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Dialog progressDialog;
	private final WebView webView;
	/**
	 * Set through setLoading; showError is the only place here that clears it.
	 */
	private boolean loading;
	private HtmlPage response;

	public WeiboDetailPageView(BaseActivity activity, ActionItem action) {
		super(activity);
		this.activity = activity;
		this.action = action;
		webView = new WebView(activity);
		addView(webView);
		progressDialog = LoadingDialog.create(activity);
		activity.setRetryCallback(new DetailRetryCallback(this));
		activity.setRefreshCallback(new DetailRefreshCallback(this));
		activity.setHtmlView(webView);
		// Called last, after every field is set, because the load thread reads them through the
		// accessors.
		loadContent(this, activity);
	}

	/** A refused load: the server's message over its actions and a retry. */
	public void showError(Activity activity, final ApiResult result) {
		loading = false;
		progressDialog.dismiss();
		ActionLauncher.showActions(activity, result, new Runnable() {
			public void run() {
				// The retry uses the view's own activity, not the one passed to showError.
				loadContent(WeiboDetailPageView.this, WeiboDetailPageView.this.activity);
			}
		});
	}

	public static BaseActivity getActivity(WeiboDetailPageView view) {
		return view.activity;
	}

	public static boolean isLoading(WeiboDetailPageView view) {
		return view.loading;
	}

	public static void setLoading(WeiboDetailPageView view, boolean loading) {
		view.loading = loading;
	}

	public static ActionItem getAction(WeiboDetailPageView view) {
		return view.action;
	}

	public static void setResponse(WeiboDetailPageView view, HtmlPage response) {
		view.response = response;
	}

	public static HtmlPage getResponse(WeiboDetailPageView view) {
		return view.response;
	}

	public static Handler getHandler(WeiboDetailPageView view) {
		return view.handler;
	}

	/** Shows the post's HTML, on the UI thread. */
	public static void showHtml(final WeiboDetailPageView view, final BaseActivity activity, final String html) {
		view.handler.post(new Runnable() {
			public void run() {
				// The server address is the base URL, so relative links and pictures in the HTML
				// resolve against the server.
				view.webView.loadDataWithBaseURL(ServerConfig.getServerUrl(activity, ""), html, "text/html", "utf-8", "");
			}
		});
	}

	public static Dialog getProgressDialog(WeiboDetailPageView view) {
		return view.progressDialog;
	}

	/** Loads the post, off the UI thread. */
	public static void loadContent(WeiboDetailPageView view, BaseActivity activity) {
		// Shown before the thread starts; showError dismisses it on a refused load.
		view.progressDialog.show();
		new Thread(new HtmlLoadRunnable(view)).start();
	}
}
