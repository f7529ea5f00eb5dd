/*
 * Loads the server page for the source id from the intent into a zoomable WebView and lays a grid
 * menu of two action items over it. MenuHelper holds that grid once onCreate has set it. It flips
 * the grid's visibility and, while the grid is visible, schedules a hide on the main looper. Each
 * touch reported through onUserTouch restarts that countdown. Helper classes read the source id
 * through getImageSource.
 */
package cn.zhui.client3298892;

import java.util.ArrayList;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.GridView;

import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.ImageAdapter;
import unnamed.ImageViewerChromeClient;
import unnamed.ImageViewerFinishListener;
import unnamed.ImageViewerFocusTouchListener;
import unnamed.ImageViewerMenuClickListener;
import unnamed.ImageViewerTouchListener;
import unnamed.ImageViewerWebClient;

/**
 * The full image of a source id, on its page from the server, with a menu to go home or remove it.
 */
public final class ImageViewerActivity extends Activity {
	/**
	 * Its menu field is set only at the end of onCreate, so toggle and onUserTouch need onCreate
	 * to have run; until then menu is null.
	 */
	public final MenuHelper menuHelper = new MenuHelper();
	private String imageSource;

	/** Shows the menu on request and hides it again after some seconds without a touch. */
	public static final class MenuHelper implements Runnable {
		/**
		 * In milliseconds: the menu hides five seconds after the last touch.
		 */
		private static final int HIDE_DELAY = 5000;
		private final Handler handler = new Handler(Looper.getMainLooper());
		private View menu;

		public void toggle() {
			menu.setVisibility(menu.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
			// After the flip this starts the countdown if the menu just appeared, or cancels a
			// pending hide if it was just hidden.
			onUserTouch();
		}

		public void onUserTouch() {
			// Removing first keeps at most one pending hide, so every touch pushes the hide back
			// to a full five seconds from now.
			handler.removeCallbacks(this);
			if (menu.getVisibility() == View.VISIBLE) {
				handler.postDelayed(this, HIDE_DELAY);
			}
		}

		public void run() {
			menu.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, since window features cannot be requested once content
		// is set.
		requestWindowFeature(Window.FEATURE_PROGRESS);
		setContentView(R.layout.image_viewer);
		// Null when the intent has no "SourceID" extra; it is passed on as is.
		imageSource = getIntent().getStringExtra("SourceID");
		WebView webView = (WebView) findViewById(R.id.webview);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.setWebViewClient(new ImageViewerWebClient(this));
		webView.setWebChromeClient(new ImageViewerChromeClient(this));
		webView.setOnTouchListener(new ImageViewerFocusTouchListener(this));
		webView.loadUrl(ApiClient.getImageSourceUrl(this, imageSource, "ImageView"));
		findViewById(R.id.menu_button).setOnClickListener(new ImageViewerMenuClickListener(this));
		findViewById(R.id.close_button).setOnClickListener(new ImageViewerFinishListener(this));
		GridView menu = (GridView) findViewById(R.id.menu);
		menu.setOnTouchListener(new ImageViewerTouchListener(this));
		ArrayList<ActionItem> items = new ArrayList<ActionItem>();
		// One item per action type, in this order, with only its type set.
		for (int type : new int[] { 100, 105 }) {
			ActionItem item = new ActionItem();
			item.actionType = type;
			items.add(item);
		}
		menu.setAdapter(new ImageAdapter(this, this, items));
		// Set last, after the adapter, so the helper is ready once onCreate returns.
		menuHelper.menu = menu;
	}

	public static String getImageSource(ImageViewerActivity activity) {
		return activity.imageSource;
	}
}
