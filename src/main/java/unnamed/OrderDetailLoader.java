/*
 * Fetches the order detail on a worker thread from the base activity's request URL and stores it
 * on the page. If the stored status reports no success, an OrderDetailSuccessUpdater is posted to
 * show its message; otherwise onDetailLoaded runs on this thread. Any exception is printed and
 * posted as an OrderDetailErrorUpdater.
 */
package unnamed;

import cn.zhui.client3298892.view.WeShopOrderDetailPage;

public final class OrderDetailLoader implements Runnable 
{
	final WeShopOrderDetailPage page;
	
	public OrderDetailLoader(WeShopOrderDetailPage page)
	{
		this.page = page;
	}

	@Override
	public final void run()
	{
		try
		{
			// The detail is stored before the check, because both branches read it back from the
			// page.
			WeShopOrderDetailPage.setOrderDetail(this.page,ApiClient.loadOrderDetail(WeShopOrderDetailPage.getBaseActivity(this.page),WeShopOrderDetailPage.getBaseActivity(this.page).request.url));
			if(!WeShopOrderDetailPage.getOrderDetail(this.page).status.success)
			{
				WeShopOrderDetailPage.getHandler(this.page).post(new OrderDetailSuccessUpdater(this));
			}
			else
			{
				this.page.onDetailLoaded();
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
			WeShopOrderDetailPage.getHandler(this.page).post(new OrderDetailErrorUpdater(this, e));
		}
	}
}
