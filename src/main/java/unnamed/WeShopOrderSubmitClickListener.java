package unnamed;

import android.view.View;

import cn.zhui.client3298892.view.WeShopOrderSubmitView;

/**
 * Launches the submit info's action, read at click time rather than construction.
 */
public final class WeShopOrderSubmitClickListener implements View.OnClickListener
{
	
	private WeShopOrderSubmitView view;
	
	public WeShopOrderSubmitClickListener(WeShopOrderSubmitView view)
	{
		this.view = view;
		
	}

	@Override
	public final void onClick(View v)
	{
		ActionLauncher.launch(WeShopOrderSubmitView.getActivity(view), WeShopOrderSubmitView.getSubmitInfo(view).action, null);
	}
}
