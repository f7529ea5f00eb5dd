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
		// Only request 60234 is followed up; its result code decides whether the detail loads again.
		if(requestCode == 60234)
		{
			new Thread(new OrderDetailRunnable(this, resultCode)).start();
		}
	}
}
