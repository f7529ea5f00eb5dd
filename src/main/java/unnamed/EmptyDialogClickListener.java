package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3298892.view.WeShopReceiverAddressAddView;

/**
 * Does nothing when a dialog button is clicked; the view argument is ignored.
 */
public final class EmptyDialogClickListener  implements DialogInterface.OnClickListener
{
	public EmptyDialogClickListener(WeShopReceiverAddressAddView view){}
	
	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		
	}
}
