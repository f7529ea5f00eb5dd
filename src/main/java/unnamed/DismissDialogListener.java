/*
 * Closes the dialog whose button was pressed, for any button; the constructor ignores its
 * argument.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3298892.view.WeShopAroundView;

public final class DismissDialogListener
  implements DialogInterface.OnClickListener
{
  public DismissDialogListener(WeShopAroundView view)
  {
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
  }
}
