/*
 * Shows the message of an exception caught while loading the order detail; OrderDetailLoader posts
 * it to the page handler.
 */
package unnamed;

import cn.zhui.client3298892.view.WeShopOrderDetailPage;

final class OrderDetailErrorUpdater implements Runnable 
{
	private OrderDetailLoader loader;
	private Exception error;
    
	OrderDetailErrorUpdater(OrderDetailLoader loader,Exception error)
	{
		this.loader = loader;
		this.error = error;
	}

	@Override
	public final void run()
	{
		WeShopOrderDetailPage.showMessage(this.loader.page,WeShopOrderDetailPage.getBaseActivity(this.loader.page), this.error.getMessage()); 
	}
}
