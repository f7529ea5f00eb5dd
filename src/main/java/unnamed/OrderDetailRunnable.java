/*
 * Follows up an activity result on its own thread: result code 60235 starts a thread running the
 * page's load task, and any other code does nothing.
 */
package unnamed;

import cn.zhui.client3298892.view.WeShopOrderDetailPage;

final class OrderDetailRunnable implements Runnable 
{
	private OrderDetailResultListener listener;
	private int resultCode;
	
	OrderDetailRunnable(OrderDetailResultListener listener,int resultCode)
	{
		this.listener = listener;
		this.resultCode = resultCode;
	}

	@Override
	public final void run() 
	{
		if(this.resultCode == 60235)
		{
			new Thread(WeShopOrderDetailPage.getLoadTask(this.listener.page)).start();
		}
	}
}
