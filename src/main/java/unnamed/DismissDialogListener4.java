/*
 * Dismisses whichever dialog fires the click; the button index and the constructor argument are
 * ignored.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3298892.view.WeShopOrderSubmitView;

public final class DismissDialogListener4 implements DialogInterface.OnClickListener 
{
	
	public DismissDialogListener4(WeShopOrderSubmitView activity)
	{
		
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) 
	{
		dialog.dismiss();
	}

}
