/*
 * On a click, marks the loaded detail's second action as disabled and then launches it. The action
 * list must hold at least two entries, or get(1) throws.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3298892.view.WeShopOrderDetailPage;

public final class OrderRefundClickListener implements View.OnClickListener 
{
	private WeShopOrderDetailPage page;
	
	public OrderRefundClickListener(WeShopOrderDetailPage page)
	{
		this.page = page;
	}

	@Override
	public final void onClick(View v)
	{
		WeShopOrderDetailPage.getOrderDetail(this.page).actions.get(1).enabled = false;
		ActionLauncher.launch(WeShopOrderDetailPage.getBaseActivity(this.page), WeShopOrderDetailPage.getOrderDetail(this.page).actions.get(1), null);
	}
}
