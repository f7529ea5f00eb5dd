/*
 * Dialog button listener that only dismisses its dialog. The view passed to the constructor is not
 * kept, and which button was pressed does not matter.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3298892.view.WeShopEvaluationView;

public final class DismissDialogListener3
  implements DialogInterface.OnClickListener
{
  public DismissDialogListener3(WeShopEvaluationView view)
  {
  }
  
  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
  }
}
