package unnamed;

import android.content.Intent;

import cn.zhui.client3298892.view.WeShopOrderDetailPage;

/**
 * Reacts to activity results for the order detail page.
 */
public final class OrderDetailResultListener implements ActivityResultListener 
{
	final WeShopOrderDetailPage page;
	
	public OrderDetailResultListener(WeShopOrderDetailPage page)
	{
		this.page = page;
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		// Only result code 60234 creates a follow-up runnable. Other results are ignored.
		if(resultCode == 60234)
		{
			new Thread(new OrderDetailRunnable(this, resultCode));
		}
	}
}
