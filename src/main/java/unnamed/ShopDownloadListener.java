/*
 * Asks before a WebView download starts: it shows a dialog on MyApplication.currentActivity whose
 * OK button runs DownloadConfirmListener with the URL and whose cancel button runs
 * DownloadCancelListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.zhui.client3298892.MyApplication;
import cn.zhui.client3298892.R;
import cn.zhui.client3298892.view.WeShopAroundDetailView;

public final class ShopDownloadListener
  implements DownloadListener
{
  public ShopDownloadListener(WeShopAroundDetailView view)
  {
  }

  @Override
  public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength)
  {
    // Only the URL is used; the user agent, disposition, MIME type and length are ignored.
    new AlertDialog.Builder(MyApplication.currentActivity).setIcon(R.drawable.dialog_icon).setTitle(R.string.sys_title).setMessage(R.string.need_redirect).setPositiveButton(R.string.ok, new DownloadConfirmListener(this, url)).setNegativeButton(R.string.cancel, new DownloadCancelListener(this)).show();
  }
}
