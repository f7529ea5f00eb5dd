package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.zhui.client3298892.MyApplication;
import cn.zhui.client3298892.view.WeShopAroundDetailView;

/**
 * Asks for confirmation before a web download starts. Only the URL is passed on; the other
 * download details are ignored.
 */
public final class ShopDownloadListener
  implements DownloadListener
{
  public ShopDownloadListener(WeShopAroundDetailView paramWeShopAroundDetailView)
  {
  }

  @Override
  public final void onDownloadStart(String paramString1, String paramString2, String paramString3, String paramString4, long paramLong)
  {
    new AlertDialog.Builder(MyApplication.currentActivity).setIcon(2130837672).setTitle(2131165224).setMessage(2131165373).setPositiveButton(2131165221, new DownloadConfirmListener(this, paramString1)).setNegativeButton(2131165222, new DownloadCancelListener(this)).show();
  }
}
