package unnamed;

import android.view.View;

import cn.zhui.client3298892.view.WeShopPersonalCenterView;

/**
 * Hides the loading view with GONE, so it no longer takes layout space.
 */
public final class PersonalCenterHideLoading implements Runnable 
{
	private WeShopPersonalCenterView page;
	public PersonalCenterHideLoading(WeShopPersonalCenterView activity)
	{
		this.page = activity;
	}

	@Override
	public final void run() 
	{
		WeShopPersonalCenterView.getLoadingView(this.page).setVisibility(View.GONE);
	}
}
