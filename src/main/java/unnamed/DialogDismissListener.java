/*
 * Dismisses the dialog given at construction when the view is clicked; the submit view argument is
 * not stored.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import cn.zhui.client3298892.view.WeShopOrderSubmitView;

public final class DialogDismissListener implements View.OnClickListener 
{
	private Dialog dialog;
	
	public DialogDismissListener(WeShopOrderSubmitView activity,Dialog dialog)
	{
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View v) 
	{
		this.dialog.dismiss();
	}
}
