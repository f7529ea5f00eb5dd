/*
 * On a click, launches the stored action from the detail page's base activity, passing null as the
 * third argument.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3298892.view.WeShopOrderDetailPage;

public final class OrderActionClickListener2 implements View.OnClickListener 
{
	private WeShopOrderDetailPage page;
	private ActionItem action;
	
	public OrderActionClickListener2(WeShopOrderDetailPage page,ActionItem action)
	{
		this.page = page;
		this.action = action;
	}
	
	@Override
	public final void onClick(View v)
	{
		ActionLauncher.launch(WeShopOrderDetailPage.getBaseActivity(this.page), this.action, null);
	}
}
