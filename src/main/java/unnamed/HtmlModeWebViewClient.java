package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps web links of HTML mode in its page and hands the app's links ("actionitems:...") on.
 */
final class HtmlModeWebViewClient extends WebViewClient {
	private HtmlModeSetupTask setupTask;

	HtmlModeWebViewClient(HtmlModeSetupTask setupTask) {
		this.setupTask = setupTask;
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		UrlActionResult result = ApiClient.handleUrl(setupTask.host.activity, url);
		if (result.type == UrlActionType.ACTIONGROUP) {
			ApiClient.handleUrl(setupTask.host.activity, "actionitems:" + Integer.parseInt(result.value));
		}
		return !result.isWebUrl;
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		// the setup blocks network images until the page itself has loaded
		view.getSettings().setBlockNetworkImage(false);
		setupTask.host.activity.url = url;
	}
}
