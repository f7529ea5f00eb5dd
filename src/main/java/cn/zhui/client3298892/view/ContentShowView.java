package cn.zhui.client3298892.view;

import java.util.Stack;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.View;
import android.widget.FrameLayout;

import cn.zhui.client3298892.BaseActivity;
import cn.zhui.client3298892.R;
import unnamed.ActionLauncher;
import unnamed.ActionItem;
import unnamed.ApiResult;
import unnamed.ContentShowActionClick;
import unnamed.ContentShowBackClick;
import unnamed.ContentShowCloseMenu;
import unnamed.ContentShowDialogShower;
import unnamed.ContentShowDragTouch;
import unnamed.ContentShowForwardClick;
import unnamed.ContentShowImageToggle;
import unnamed.ContentShowInfo;
import unnamed.ContentShowLoadTask;
import unnamed.ContentShowMenuHelper;
import unnamed.ContentShowNightModeToggle;
import unnamed.ContentShowNoOptimizeToggle;
import unnamed.ContentShowOpenInBrowser;
import unnamed.ContentShowOpener;
import unnamed.ContentShowRefreshClick;
import unnamed.ContentShowReloader;
import unnamed.ContentShowTextSizeMenu;
import unnamed.HistoryEntry;
import unnamed.LoadingDialog;

/**
 * The article reader: an article from the server, page by page, in the inner web view, with a
 * floating toolbar and an options menu for images, night mode, the original page and text size.
 * The reader's settings are kept in the "htmlshow" preferences.
 */
public final class ContentShowView extends FrameLayout {
	private static final int MENU_GROUP = 1;
	public final BaseActivity context;
	public final InnerWebView webView;
	public final Runnable loadContent = new ContentShowLoadTask(this);
	public boolean loading;
	public int CurrentPage = 1;
	public StringBuilder webcontent = new StringBuilder();
	public final SharedPreferences p;
	public boolean NightMode;
	public ContentShowInfo contentshowInfo;
	public final ActionItem ai;
	public String url = "";
	public String NavID = "";
	// "1" for a load that the server must not answer from its cache
	public String Refresh = "0";
	public final int screenwidth;
	public final int screenHeight;
	public final Dialog progressDialog;
	public final Handler mHandler = new Handler(Looper.getMainLooper());
	public final Stack<HistoryEntry> historyback;
	// the floating toolbar's drag: where it started, whether it may move, whether it moved
	public int webviewtool_y;
	public boolean canscroll;
	public boolean change;
	public final View menu;
	public Menu mMenu;
	public String OrgURL = "";
	public String webUrl;
	public AlertDialog dialog;

	public ContentShowView(BaseActivity context, ActionItem item) {
		super(context);
		this.context = context;
		this.ai = item;
		p = context.getSharedPreferences("htmlshow", Context.MODE_PRIVATE);
		webView = new InnerWebView(context);
		historyback = webView.historyback;
		addView(webView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		inflate(context, R.layout.content_show, this);
		menu = findViewById(R.id.reader_toolbar);
		findViewById(R.id.reader_back).setOnClickListener(new ContentShowBackClick(this));
		findViewById(R.id.reader_forward).setOnClickListener(new ContentShowForwardClick(this));
		findViewById(R.id.reader_refresh).setOnClickListener(new ContentShowRefreshClick(this));
		findViewById(R.id.reader_handle).setOnTouchListener(new ContentShowDragTouch(this));
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		screenwidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
		progressDialog = LoadingDialog.create(context);
		context.setRefreshCallback(new ContentShowOpener(this));
		context.setRetryCallback(new ContentShowReloader(this));
		context.setMenuHelper(new ContentShowMenuHelper(this));
		context.setResultListener(webView);
		progressDialog.show();
		new Thread(loadContent).start();
	}

	/** Back to the page visited before. */
	public void back() {
		historyback.pop();
		webView.goBack();
	}

	/** The article's next page, added under the pages shown; after the last, forward in the web view. */
	public void forward() {
		if (contentshowInfo != null && CurrentPage < contentshowInfo.pageCount) {
			CurrentPage++;
			progressDialog.show();
			new Thread(loadContent).start();
		} else {
			webView.goForward();
		}
	}

	/** Loads the article again from its first page, past the server's cache. */
	public void refresh() {
		Refresh = "1";
		CurrentPage = 1;
		progressDialog.show();
		new Thread(loadContent).start();
	}

	/** The pages loaded, in the text size, night mode and image setting chosen. */
	public String getHtml() {
		int size = p.getInt("txtSize", android.R.style.TextAppearance_Small);
		String style = "body{font-size:" + (size == android.R.style.TextAppearance_Small ? 100
				: size == android.R.style.TextAppearance_Medium ? 125 : 150) + "%}";
		if (NightMode) {
			style += "body{background:#121212;color:#cccccc}";
		}
		if (p.getInt("ShowImg", 1) == 0) {
			style += "img{display:none}";
		}
		String title = contentshowInfo == null ? "" : contentshowInfo.article.title;
		return "<html><head><title>" + title + "</title><style>" + style + "</style></head><body>" + webcontent
				+ "</body></html>";
	}

	/** A refused load: its message over its actions and a retry; runs on the loading thread. */
	public void GetActionDialog(Context context, ApiResult result) {
		loading = false;
		CharSequence[] items = ActionLauncher.actionChoices(context, result);
		AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(result.message)
				.setItems(items, new ContentShowActionClick(this, result, context, items));
		mHandler.post(new ContentShowDialogShower(this, builder));
	}

	/** The reader's options; the original page's options only when the article has one. */
	public void reloadMenu(boolean hasOriginal) {
		mMenu.removeGroup(MENU_GROUP);
		mMenu.add(MENU_GROUP, 0, 0, p.getInt("ShowImg", 1) == 0 ? R.string.strImgOff : R.string.strImgOn)
				.setOnMenuItemClickListener(new ContentShowImageToggle(this));
		mMenu.add(MENU_GROUP, 0, 0, p.getBoolean("NightMode", false) ? R.string.strNightModeOn : R.string.strNightModeOff)
				.setOnMenuItemClickListener(new ContentShowNightModeToggle(this));
		mMenu.add(MENU_GROUP, 0, 0, R.string.strTextSize).setOnMenuItemClickListener(new ContentShowTextSizeMenu(this));
		if (hasOriginal) {
			mMenu.add(MENU_GROUP, 0, 0, p.getInt("NoOptimize", 0) == 0 ? R.string.strOnCacheNow : R.string.strOffCacheNow)
					.setOnMenuItemClickListener(new ContentShowNoOptimizeToggle(this));
			mMenu.add(MENU_GROUP, 0, 0, R.string.open_in_browser)
					.setOnMenuItemClickListener(new ContentShowOpenInBrowser(this));
		}
		mMenu.add(MENU_GROUP, 0, 0, R.string.close_menu).setOnMenuItemClickListener(new ContentShowCloseMenu(this));
	}
}
