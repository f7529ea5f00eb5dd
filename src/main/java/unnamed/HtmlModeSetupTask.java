/*
 * Sets up the HTML page screen of its host activity and starts loading it. It resets mode, copies
 * the page URL, binds the toolbar buttons through the activity's static setters, then either wires
 * navigation listeners or hides the navigation controls. Next it configures the WebView and
 * finally loads the URL. Every listener it creates receives this task and reaches the activity
 * through its host field, as the exit dialogs do.
 */
package unnamed;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.zhui.client3298892.HtmlModeActivity;
import cn.zhui.client3298892.JavascriptInterface;
import cn.zhui.client3298892.R;

final class HtmlModeSetupTask implements Runnable {
	final HtmlModeHost host;

	HtmlModeSetupTask(HtmlModeHost host) {
		this.host = host;
	}

	@Override
	public final void run() {
		host.activity.mode = "";

		host.activity.url = host.activity.pageInfo.url;

		// The getters used below for search, share, favourite and exit read back the views stored
		// here, so this binding must come first.
		HtmlModeActivity.setLayout(host.activity,
				(LinearLayout) host.activity.findViewById(R.id.layout));
		HtmlModeActivity.setShareButton(host.activity,
				(ImageView) host.activity.findViewById(R.id.btShare));
		HtmlModeActivity.setFavouriteButton(host.activity,
				(ImageView) host.activity.findViewById(R.id.btFavourite));
		HtmlModeActivity.setExitButton(host.activity,
				(ImageView) host.activity.findViewById(R.id.btExit));
		HtmlModeActivity.setHtmlSearchButton(host.activity,
				(ImageView) host.activity.findViewById(R.id.btHtmlSearch));
		HtmlModeActivity.setSearchButton(host.activity,
				(ImageView) host.activity.findViewById(R.id.btSearch));
		HtmlModeActivity.setNavBackButton(host.activity,
				(ImageView) host.activity.findViewById(R.id.btNavBack));
		HtmlModeActivity.getSearchButton(host.activity).setVisibility(View.GONE);
		// Without navigation, the exit button, slide bar and toolbar are hidden and no button
		// listeners are attached.
		if (host.activity.pageInfo.showNavigation) {
			HtmlModeActivity.getBackButton(host.activity).setOnClickListener(
					new HtmlModeBackClickListener(this));
			HtmlModeActivity.getShareButton(host.activity).setOnClickListener(
					new HtmlModeShareClickListener(this));
			HtmlModeActivity.getFavoriteButton(host.activity).setOnClickListener(
					new HtmlModeFavoriteClickListener(this));
			HtmlModeActivity.getExitButton(host.activity).setOnClickListener(
					new HtmlModeExitClickListener(this));
			HtmlModeActivity.getExitButton(host.activity).setOnTouchListener(
					new HtmlTopTouchListener(this));
			HtmlModeActivity.getSlideBar(host.activity).setOnTouchListener(
					new HtmlSlideTouchListener(this));
		} else {
			HtmlModeActivity.getExitButton(host.activity).setVisibility(View.GONE);
			HtmlModeActivity.getSlideBar(host.activity).setVisibility(View.GONE);
			HtmlModeActivity.getToolbar(host.activity).setVisibility(View.GONE);
		}

		host.activity.webView = (WebView) host.activity.findViewById(R.id.webview);
		// JavaScript must be on for the page and the interface added below; form data and
		// passwords are not saved.
		host.activity.webView.getSettings().setJavaScriptEnabled(true);
		host.activity.webView.getSettings().setSaveFormData(false);
		host.activity.webView.getSettings().setSavePassword(false);

		host.activity.webView.getSettings().setSupportZoom(false);

		host.activity.webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

		host.activity.webView.requestFocus(View.FOCUS_DOWN);
		host.activity.webView.getSettings().setDatabaseEnabled(true);
		host.activity.webView.getSettings().setDomStorageEnabled(true);

		// The chrome client wraps a plain WebChromeClient along with this task.
		host.activity.webView.setWebChromeClient(new HtmlChromeClient(this,
				new WebChromeClient()));
		host.activity.webView.setOnTouchListener(new HtmlFocusTouchListener(this));

		host.activity.webView.setDownloadListener(new HtmlModeDownloadListener(this));

		host.activity.webView.getSettings().setSupportMultipleWindows(false);
		host.activity.webView.getSettings().setUseWideViewPort(true);
		host.activity.webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);

		host.activity.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

		// Exposes a JavascriptInterface bound to the activity to page scripts under a fixed name.
		host.activity.webView.addJavascriptInterface(
				new JavascriptInterface(host.activity), "zhuievent");

		host.activity.webView.setWebViewClient(new HtmlModeWebViewClient(this));
		// Network images are blocked when the load starts.
		host.activity.webView.getSettings().setBlockNetworkImage(true);

		// Loading comes last so every client, listener and setting above applies to the first
		// page.
		host.activity.webView.loadUrl(host.activity.url);
		
		ApiClient.logDebug("ZhuiDebug", host.activity.url);
	}
}
