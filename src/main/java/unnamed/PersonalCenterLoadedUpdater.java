/*
 * Applies one loaded page of the order list to the personal center view. It marks the list state
 * loaded, updates the refresh and load-more labels, appends the result and records the next page
 * link.
 */
package unnamed;

import cn.zhui.client3298892.R;
import cn.zhui.client3298892.view.WeShopPersonalCenterView;

final class PersonalCenterLoadedUpdater implements Runnable 
{
	private PersonalCenterLoader loader;
	private ImageResult result;
	
	PersonalCenterLoadedUpdater(PersonalCenterLoader loader,ImageResult result)
	{
		this.loader = loader;
		this.result = result;
	}

	@Override
	public final void run() 
	{
		WeShopPersonalCenterView.getListState(this.loader.page).loaded = true;
		// The label shows the count before the post-increment, so a count of 3 reads as the
		// refresh text, a space and 3, and the count then becomes 4.
		WeShopPersonalCenterView.getRefreshLabel(this.loader.page).setText(WeShopPersonalCenterView.getBaseActivity(this.loader.page).getResources().getString(R.string.weshop_order_list_refresh) + " " + WeShopPersonalCenterView.getListState(this.loader.page).refreshCount ++);
		WeShopPersonalCenterView.getLoadMoreLabel(this.loader.page).setText(WeShopPersonalCenterView.getBaseActivity(this.loader.page).getResources().getString(R.string.weshop_order_list_load_more));
		WeShopPersonalCenterView.addPage(this.loader.page, this.result);
		// A null next page keeps the link already stored.
		if(this.result.nextPage != null)
		{
			WeShopPersonalCenterView.getListState(this.loader.page).nextPage = this.result.nextPage;
		}
	}
}
