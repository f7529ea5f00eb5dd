/*
 * Hides the personal center's loading view with GONE, so it takes up no layout space.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3298892.view.WeShopPersonalCenterView;

public final class PersonalCenterHideLoading implements Runnable 
{
	private WeShopPersonalCenterView page;
	public PersonalCenterHideLoading(WeShopPersonalCenterView page)
	{
		this.page = page;
	}

	@Override
	public final void run() 
	{
		WeShopPersonalCenterView.getLoadingView(this.page).setVisibility(View.GONE);
	}
}
