/*
 * Web view client for module pages that logs page starts. When a page finishes, it turns image
 * loading back on, shows the web view, clears the page's loading flag and syncs cookies.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.zhui.client3298892.view.ModulePageView;

/**
 * Hands mail, map and phone links to other apps, routes the rest through ApiClient.handleUrl, and
 * lets only web URLs load in place.
 */
public final class ModulePageWebViewClient extends WebViewClient {
	private ModulePageView view;

	public ModulePageWebViewClient(ModulePageView view) {
		this.view = view;
	}

	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		ApiClient.logDebug("ZhuiDebug", "onPageStarted:" + url);
	}

	@Override
	public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
		// 证书错误时不继续加载
		super.onReceivedSslError(view, handler, error);
	}

	@Override
	public final void onPageFinished(WebView view, String url) {

		ApiClient.logDebug("ZhuiDebug", "onPageFinished");
		super.onPageFinished(view, url);
		// Any block on network images set before loading is lifted once the page is done, so the
		// page's images then load.
		view.getSettings().setBlockNetworkImage(false);
		view.getSettings().setLoadsImagesAutomatically(true);
		view.setVisibility(View.VISIBLE);
		ModulePageView.setLoading(this.view, false);
		// Syncing writes cookies kept in memory to storage, so they survive into later requests.
		CookieSyncManager.getInstance().sync();
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Starts as true, which tells WebView not to load the URL itself; only a web URL flips it
		// to false.
		boolean result = true;

		if (url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("tel:")) {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			ModulePageView.getActivity(this.view).startActivity(intent);
		} else {
			UrlActionResult res = ApiClient.handleUrl(ModulePageView.getActivity(this.view), url);
			/*
			 * 判断是否URL符合条件
			 */
			if (res.isWebUrl) {
				super.shouldOverrideUrlLoading(view, url);
				result = false;
			} else if (res.type == UrlActionType.ACTIONGROUP) {
				// The action group value must be a decimal integer or parseInt throws; a value of
				// "12" leads to handleUrl with "actionitems:12".
				int actionId = Integer.parseInt(res.value);
				ApiClient.handleUrl(ModulePageView.getActivity(this.view), "actionitems:" + actionId);
			}
		}

		return result;
	}

}
