/*
 * Dismisses whichever dialog fires the click; the button index and the page argument are ignored.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3298892.view.WeShopOrderDetailPage;

public final class OrderDetailDismissListener implements DialogInterface.OnClickListener 
{
	
	public OrderDetailDismissListener(WeShopOrderDetailPage page)
	{
		
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) 
	{
		dialog.dismiss();
	}
}
