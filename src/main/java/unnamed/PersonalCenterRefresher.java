/*
 * Runs the personal center view's refreshView, packaged as a Runnable.
 */
package unnamed;

import cn.zhui.client3298892.view.WeShopPersonalCenterView;

public final class PersonalCenterRefresher implements Runnable 
{
	private WeShopPersonalCenterView page;
	public PersonalCenterRefresher(WeShopPersonalCenterView page)
	{
		this.page = page;
	}

	@Override
	public final void run() 
	{
		WeShopPersonalCenterView.refreshView(this.page);
	}
}
