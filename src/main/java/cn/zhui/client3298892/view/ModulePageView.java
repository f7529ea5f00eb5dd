/*
 * Hosts a module page as either a WebView or a native content layout, both stacked full size in
 * this frame. The constructor only builds the views. setup supplies the activity, item and page
 * data, makes the progress dialog and runs ModulePageRefreshTask at once, so it must come before
 * reload or showResult, which use the dialog. reload runs the shared load task on a new thread.
 * showPage and both handler accessors use the one main-looper handler, and the static accessors
 * let the tasks read and replace the page data and loading flag.
 */
package cn.zhui.client3298892.view;

import android.app.Dialog;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cn.zhui.client3298892.BaseActivity;
import unnamed.ActionLauncher;
import unnamed.ActionItem;
import unnamed.ApiResult;
import unnamed.LoadingDialog;
import unnamed.ModulePage;
import unnamed.ModulePageDownloadListener;
import unnamed.ModulePageItemClickListener;
import unnamed.ModulePageLoadTask;
import unnamed.ModulePageRefreshTask;
import unnamed.ModulePageWebViewClient;

/**
 * A module page: its HTML in a WebView, or its native content (background and tabs).
 */
public final class ModulePageView extends FrameLayout {
	/**
	 * Not final: the activity, item, page data and dialog are set in setup and are null until
	 * then.
	 */
	private BaseActivity activity;
	private ActionItem item;
	private ModulePage pageData;
	private boolean loading;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private Dialog progressDialog;
	private final ModulePageLoadTask loadTask = new ModulePageLoadTask(this);
	private final LinearLayout contentLayout;
	private final WebView webView;

	public ModulePageView(Context context) {
		super(context);
		contentLayout = new LinearLayout(context);
		addView(contentLayout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		webView = new WebView(context);
		webView.setWebViewClient(new ModulePageWebViewClient(this));
		webView.setDownloadListener(new ModulePageDownloadListener(this));
		// Added after contentLayout, so the WebView lies over it in the frame.
		addView(webView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	}

	public void setup(BaseActivity activity, ActionItem item, ModulePage page) {
		this.activity = activity;
		this.item = item;
		this.pageData = page;
		this.progressDialog = LoadingDialog.create(activity);
		this.loading = true;
		// Runs on the caller's thread straight away, whereas showPage posts the same kind of task
		// to the main handler.
		new ModulePageRefreshTask(this).run();
	}

	/** Shows an unsuccessful load: its message, its actions and a retry entry. */
	public void showResult(BaseActivity activity, ApiResult result) {
		loading = false;
		// The progress dialog is dismissed before the choices are shown.
		progressDialog.dismiss();
		CharSequence[] menuItems = ActionLauncher.actionChoices(activity, result);
		// The listener gets the result, the activity and the same choices array that the dialog
		// shows.
		new AlertDialog.Builder(activity).setTitle(result.message)
				.setItems(menuItems, new ModulePageItemClickListener(this, result, activity, menuItems)).show();
	}

	public static BaseActivity getActivity(ModulePageView view) {
		return view.activity;
	}

	public static boolean isLoading(ModulePageView view) {
		return view.loading;
	}

	public static void setLoading(ModulePageView view, boolean loading) {
		view.loading = loading;
	}

	public static ModulePage getPageData(ModulePageView view) {
		return view.pageData;
	}

	public static void setPageData(ModulePageView view, ModulePage page) {
		view.pageData = page;
	}

	/**
	 * The module ID is the item's apiName and the parameters are its actionParam.
	 */
	public static String getModuleId(ModulePageView view) {
		return view.item.apiName;
	}

	public static String getModuleParams(ModulePageView view) {
		return view.item.actionParam;
	}

	public static Handler getResultHandler(ModulePageView view) {
		return view.handler;
	}

	/**
	 * The same handler as getResultHandler, so results and errors run on the main thread in the
	 * order posted.
	 */
	public static Handler getErrorHandler(ModulePageView view) {
		return view.handler;
	}

	/** Shows the loaded page data on the UI thread. */
	public static void showPage(ModulePageView view) {
		view.handler.post(new ModulePageRefreshTask(view));
	}

	public static Dialog getProgressDialog(ModulePageView view) {
		return view.progressDialog;
	}

	public static Runnable getLoadTask(ModulePageView view) {
		return view.loadTask;
	}

	public static View getContentLayout(ModulePageView view) {
		return view.contentLayout;
	}

	public static WebView getWebView(ModulePageView view) {
		return view.webView;
	}

	/** Native content is drawn by the hosting activity, as its tabs. */
	public static BaseActivity getRenderer(ModulePageView view) {
		return view.activity;
	}

	/** Redraws the page. */
	public static void refresh(ModulePageView view) {
		// Only schedules a redraw; no data is loaded.
		view.invalidate();
	}

	/** Loads the page again from the server. */
	public static void reload(ModulePageView view) {
		view.progressDialog.show();
		// Each reload starts a new thread with the same loadTask instance.
		new Thread(view.loadTask).start();
	}
}
