/*
 * Fetches one page of the order list on a worker thread from the list state's request URL. When
 * the status reports success, it posts a PersonalCenterLoadedUpdater to the page handler.
 */
package unnamed;

import cn.zhui.client3298892.view.WeShopPersonalCenterView;

public final class PersonalCenterLoader implements Runnable 
{
	final WeShopPersonalCenterView page;
	
	public PersonalCenterLoader(WeShopPersonalCenterView page)
	{
		this.page = page;
	}

	@Override
	public final void run() 
	{
		try
		{
			ImageResult result = ApiClient.loadOrderList(WeShopPersonalCenterView.getBaseActivity(this.page), WeShopPersonalCenterView.getListState(this.page).request.url);
			// A failed status posts nothing, and an exception only prints its stack trace.
			if(result.status.success)
			{
				WeShopPersonalCenterView.getHandler(this.page).post(new PersonalCenterLoadedUpdater(this, result));
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
}
