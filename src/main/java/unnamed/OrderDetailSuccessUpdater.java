/*
 * Shows the message carried in the loaded detail's status; OrderDetailLoader posts it when that
 * status reports no success.
 */
package unnamed;

import cn.zhui.client3298892.view.WeShopOrderDetailPage;

final class OrderDetailSuccessUpdater implements Runnable 
{
	private OrderDetailLoader loader;
	
	OrderDetailSuccessUpdater(OrderDetailLoader loader)
	{
		this.loader = loader;
	}

	@Override
	public final void run()
	{
		WeShopOrderDetailPage.showMessage(this.loader.page,WeShopOrderDetailPage.getBaseActivity(this.loader.page), WeShopOrderDetailPage.getOrderDetail(this.loader.page).status.message);
	}
}
