/*
 * Loads the web app's page on a background thread and posts the result to the main thread. There,
 * start either shows an error message or stores the page and hands setup to HtmlModeHost. When the
 * page names an icon, the hint view is shown, the icon is loaded into it, and hideRunnable is
 * posted to run five seconds later. The static getters and setters expose this instance's views
 * and touch state to other classes. A file picked for a page's file input returns through
 * onActivityResult to the stored upload callback.
 */
package cn.zhui.client3298892;

import java.util.concurrent.CountDownLatch;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.ApiClient;
import unnamed.HideHintRunnable;
import unnamed.HtmlModeHost;
import unnamed.HtmlModePage;
import unnamed.IconLoadTask;

/**
 * The app as a web app: the server's start page in a full-screen web view, with floating buttons
 * to go back or leave, a toolbar to share or keep the page, and an icon hint.
 */
public final class HtmlModeActivity extends Activity {
	/**
	 * Milliseconds between showing the icon hint and running hideRunnable.
	 */
	private static final int HINT_TIME = 5000;
	/**
	 * Static, so one latch with a count of 1 is shared by every instance; once counted down, it
	 * stays open for later screens too.
	 */
	private static final CountDownLatch latch = new CountDownLatch(1);
	public String mode = "";
	public String url;
	// the web app's settings from the server, read as its page, its settings and its icon
	public HtmlModePage pageInfo;
	public HtmlModePage settings;
	public HtmlModePage iconConfig;
	public WebView webView;
	/**
	 * Main-looper handler that delivers the loaded page and times the hint.
	 */
	public final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable hideRunnable = new HideHintRunnable(this);
	private LinearLayout layout;
	private View shareButton;
	private View favouriteButton;
	private View exitButton;
	private View htmlSearchButton;
	private View searchButton;
	private View backButton;
	/**
	 * Pending callback of a page's file input; it is cleared after one result so it is answered
	 * only once.
	 */
	private ValueCallback uploadCallback;
	/**
	 * Drag state for the floating buttons, read and written only through the static accessors
	 * below.
	 */
	private int lastY;
	private boolean moved;
	private boolean touchDown;
	private boolean iconLoaded;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.html_mode);
		final ActionItem item = (ActionItem) getIntent().getSerializableExtra("ActionItem");
		new Thread(new Runnable() {
			public void run() {
				HtmlModePage loaded = null;
				try {
					// item must be non-null with an apiName; it is read here on the worker thread.
					loaded = ApiClient.loadHtmlMode(HtmlModeActivity.this, item.apiName);
				} catch (Exception e) {
					ApiClient.logError("HtmlModeActivity", item.apiName, e);
				}
				// Copied into a final local so the posted runnable can capture it; it is null
				// after any failure.
				final HtmlModePage page = loaded;
				handler.post(new Runnable() {
					public void run() {
						start(page);
					}
				});
			}
		}).start();
	}

	private void start(HtmlModePage page) {
		// A null page means the load threw, shown as a network error; a page with a failed status
		// shows the server's own message.
		if (page == null || !page.status.success) {
			ActionLauncher.showMessage(this, page == null ? getString(R.string.networkError) : page.status.message, null);
			return;
		}
		// The same page object serves as page info, settings and icon config.
		pageInfo = settings = iconConfig = page;
		new HtmlModeHost(this).setUp();
		// An empty iconUrl skips the hint, so hideRunnable is not posted either.
		if (!page.iconUrl.equals("")) {
			getHintView(this).setVisibility(View.VISIBLE);
			new IconLoadTask(this, this, (ImageView) getHintView(this), page.actions).execute(page.iconUrl);
			// The hint is hidden 5000 ms after it appears, whether or not the icon has loaded by
			// then.
			handler.postDelayed(hideRunnable, HINT_TIME);
		}
	}

	/** The file that a page's file input asked for (request 1) goes back to the page. */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1 && uploadCallback != null) {
			// A cancelled pick, or a result with no data, hands null to the page's callback.
			Uri file = resultCode == RESULT_OK && data != null ? data.getData() : null;
			uploadCallback.onReceiveValue(file);
			uploadCallback = null;
		}
	}

	public static void setLayout(HtmlModeActivity activity, LinearLayout layout) {
		activity.layout = layout;
	}

	public static void setShareButton(HtmlModeActivity activity, View button) {
		activity.shareButton = button;
	}

	public static void setFavouriteButton(HtmlModeActivity activity, View button) {
		activity.favouriteButton = button;
	}

	public static void setExitButton(HtmlModeActivity activity, View button) {
		activity.exitButton = button;
	}

	public static void setHtmlSearchButton(HtmlModeActivity activity, View button) {
		activity.htmlSearchButton = button;
	}

	public static void setSearchButton(HtmlModeActivity activity, View button) {
		activity.searchButton = button;
	}

	public static void setNavBackButton(HtmlModeActivity activity, View button) {
		activity.backButton = button;
	}

	public static View getShareButton(HtmlModeActivity activity) {
		return activity.shareButton;
	}

	public static View getFavoriteButton(HtmlModeActivity activity) {
		return activity.favouriteButton;
	}

	public static View getExitButton(HtmlModeActivity activity) {
		return activity.exitButton;
	}

	public static View getSearchButton(HtmlModeActivity activity) {
		return activity.searchButton;
	}

	public static View getBackButton(HtmlModeActivity activity) {
		return activity.backButton;
	}

	/** The handle under the top button: a tap folds the floating buttons away. */
	public static View getSlideBar(HtmlModeActivity activity) {
		return activity.findViewById(R.id.slide_bar);
	}

	public static View getHideButton(HtmlModeActivity activity) {
		// Returns the same view as getSlideBar.
		return getSlideBar(activity);
	}

	public static View getToolbar(HtmlModeActivity activity) {
		return activity.findViewById(R.id.toolbar);
	}

	public static View getRestoreView(HtmlModeActivity activity) {
		return activity.findViewById(R.id.restore);
	}

	public static View getHintView(HtmlModeActivity activity) {
		return activity.findViewById(R.id.hint);
	}

	public static Runnable getHideRunnable(HtmlModeActivity activity) {
		return activity.hideRunnable;
	}

	/** Counted down once the icon hint has loaded, or failed to. */
	public static CountDownLatch getLatch() {
		return latch;
	}

	public static void setIconLoaded(HtmlModeActivity activity, boolean loaded) {
		activity.iconLoaded = loaded;
	}

	public static void setUploadCallback(HtmlModeActivity activity, ValueCallback callback) {
		activity.uploadCallback = callback;
	}

	public static ValueCallback getUploadCallback(HtmlModeActivity activity) {
		return activity.uploadCallback;
	}

	public static void setLastY(HtmlModeActivity activity, int y) {
		activity.lastY = y;
	}

	public static int getLastY(HtmlModeActivity activity) {
		return activity.lastY;
	}

	public static void setMoved(HtmlModeActivity activity, boolean moved) {
		activity.moved = moved;
	}

	public static boolean isMoved(HtmlModeActivity activity) {
		return activity.moved;
	}

	public static void setTouchDown(HtmlModeActivity activity, boolean down) {
		activity.touchDown = down;
	}

	public static boolean isTouchDown(HtmlModeActivity activity) {
		return activity.touchDown;
	}

	/** How far down the floating buttons may be dragged: the bottom of the screen's layout. */
	public static int getMaxBottom(HtmlModeActivity activity) {
		// Needs setLayout first; the height reads 0 until the layout has been measured.
		return activity.layout.getHeight();
	}
}
