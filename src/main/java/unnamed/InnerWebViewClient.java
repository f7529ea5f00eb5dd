/*
 * WebView client for InnerWebView that records visited URLs in the view's history, reports load
 * errors and page completion by posting Runnables to the view's mHandler, and decides which link
 * clicks the WebView loads itself.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.zhui.client3298892.view.InnerWebView;

public final class InnerWebViewClient extends WebViewClient {
	final InnerWebView webView;

	public InnerWebViewClient(InnerWebView webview) {
		this.webView = webview;
	}

	@Override
	public final void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		webView.mHandler.post(new PageErrorRunnable(this,description));
	}

	@TargetApi(8)
	@Override
	public final void onReceivedSslError(WebView view, SslErrorHandler handler,
			SslError error) {
		// Any SSL certificate error cancels the load.
		handler.cancel();
	}

	@Override
	public final void doUpdateVisitedHistory(WebView view, String url,
			boolean isReload) {
		// Jump pages on the configured server, whose URLs contain "Jump.aspx?", are left out of
		// the back history; every other URL is pushed.
		if (!(url.indexOf("Jump.aspx?") >= 0 && url
				.startsWith(ServerConfig.getServerUrl(view.getContext(),"")))) {
			webView.historyback.push(new HistoryEntry(url, false, true));
		}
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		// Network images are unblocked once the page has finished loading.
		view.getSettings().setBlockNetworkImage(false);
		webView.OrgTitle = view.getTitle();
		if (webView.OrgTitle == null) {
			webView.OrgTitle = "";
		}
		webView.mHandler.post(new PageFinishedRunnable(this));
		// Syncs cookies so those set by this page are persisted.
		CookieSyncManager.getInstance().sync();
		super.onPageFinished(view, url);
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView webview, String url) {
		// Returning true stops the WebView from loading the URL, and false lets it load. handleUrl
		// classifies every URL before any branch is taken.
		boolean returnvalue = true;
		UrlActionResult uar = ApiClient.handleUrl(webView.context, url);
		// For one fixed redirect prefix, the URL is opened in a matching installed app if one is
		// found, and the WebView still loads it because false is returned.
		if (url.startsWith("http://redirect.simba.taobao.com")) {
			Uri mUri = Uri.parse(url);
			Intent httpIntent = new Intent(Intent.ACTION_VIEW, mUri);
			
	        for(ResolveInfo resolveInfo: webView.context.getPackageManager().queryIntentActivities(httpIntent, 0)) {
	            if(resolveInfo.activityInfo.packageName.equals("com.taobao.taobao")) {
	            	httpIntent.setPackage(resolveInfo.activityInfo.packageName);
	            	webView.context.startActivity(httpIntent);
	            	break;
	            }
	        }
			return false;
		}
		if (uar.isWebUrl) {
			super.shouldOverrideUrlLoading(webview, url);
			returnvalue = false;
		} else if (uar.type == UrlActionType.ACTIONGROUP) {
			// value must be a decimal integer string. Otherwise parseInt throws
			// NumberFormatException.
			int actionid = Integer.parseInt(uar.value);
			// For an action group, a value of "12" is dispatched again as "actionitems:12", and
			// the WebView does not load the original URL.
			ApiClient.handleUrl(webView.context, "actionitems:" + actionid);
		}
		return returnvalue;
	}
}
