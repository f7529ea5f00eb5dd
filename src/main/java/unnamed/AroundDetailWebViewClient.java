/*
 * Controls the detail page's WebView: load errors become a toast posted to the UI handler, SSL
 * errors cancel the load, a finished page re-enables network images and syncs cookies, and link
 * clicks are routed through ApiClient.handleUrl.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.zhui.client3298892.view.WeShopAroundDetailView;

public final class AroundDetailWebViewClient extends WebViewClient
{
  final WeShopAroundDetailView view;

  public AroundDetailWebViewClient(WeShopAroundDetailView view)
  {
    this.view = view;
  }

  @Override
  public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
  {
    WeShopAroundDetailView.getUiHandler(this.view).post(new AroundDetailErrorToast(this, description));
  }

  @Override
  @TargetApi(Build.VERSION_CODES.FROYO)
  public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error)
  {
    // Cancelling refuses the page on any certificate error, and no prompt is shown.
    handler.cancel();
  }

  @Override
  public final void onPageFinished(WebView view, String url)
  {
    view.getSettings().setBlockNetworkImage(false);
    // Syncing through CookieSyncManager writes the cookies the page set to persistent storage.
    CookieSyncManager.getInstance().sync();
    super.onPageFinished(view, url);
  }

  @Override
  public final boolean shouldOverrideUrlLoading(WebView view, String url)
  {
    UrlActionResult result = ApiClient.handleUrl(WeShopAroundDetailView.contextOf(this.view), url);
    // For this redirect host, the first matching activity found in the package checked below gets
    // the URL; false is still returned, so the WebView loads it too.
    if (url.startsWith("http://redirect.simba.taobao.com"))
    {
      // open the link in the Taobao app when it is installed
      Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
      for (ResolveInfo info : WeShopAroundDetailView.contextOf(this.view).getPackageManager().queryIntentActivities(intent, 0))
      {
        if (info.activityInfo.packageName.equals("com.taobao.taobao"))
        {
          intent.setPackage(info.activityInfo.packageName);
          WeShopAroundDetailView.contextOf(this.view).startActivity(intent);
          break;
        }
      }
      return false;
    }
    // Web URLs return false, so the WebView loads them itself.
    if (result.isWebUrl)
    {
      super.shouldOverrideUrlLoading(view, url);
      return false;
    }
    if (result.type == UrlActionType.ACTIONGROUP)
    {
      // The result value must parse as an int or Integer.parseInt throws; true is then returned,
      // so the WebView does not load the URL.
      ApiClient.handleUrl(WeShopAroundDetailView.contextOf(this.view), "actionitems:" + Integer.parseInt(result.value));
    }
    return true;
  }
}
