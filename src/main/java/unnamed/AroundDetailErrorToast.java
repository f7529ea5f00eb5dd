/*
 * Shows a long toast that joins the web_error string and the error description, from a Runnable
 * that the web client posts to the detail view's UI handler.
 */
package unnamed;

import android.annotation.TargetApi;
import android.os.Build;
import android.widget.Toast;

import cn.zhui.client3298892.R;
import cn.zhui.client3298892.view.WeShopAroundDetailView;

final class AroundDetailErrorToast
  implements Runnable
{
  private AroundDetailWebViewClient client;
  private String message;

  AroundDetailErrorToast(AroundDetailWebViewClient client, String message)
  {
    this.client = client;
    this.message = message;
  }

  @Override
  @TargetApi(Build.VERSION_CODES.FROYO)
  public final void run()
  {
    // The context comes from the client's view and is read when the toast runs.
    Toast.makeText(WeShopAroundDetailView.contextOf(this.client.view), WeShopAroundDetailView.contextOf(this.client.view).getString(R.string.web_error) + ": " + this.message, Toast.LENGTH_LONG).show();
  }
}
