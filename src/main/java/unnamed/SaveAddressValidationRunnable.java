package unnamed;

import cn.zhui.client3298892.view.WeShopReceiverAddressAddView;

//更新地址失败
final class SaveAddressValidationRunnable implements Runnable
{
	private SaveAddressTask task;
	private ApiResult result;
	
	SaveAddressValidationRunnable(SaveAddressTask task,ApiResult result)
	{
		this.task = task;
		this.result = result;
	}
	
	@Override
	public final void run()
	{
		// Shows the update request's server message after a failed update.
		WeShopReceiverAddressAddView.showMessage(task.listener.view, WeShopReceiverAddressAddView.getActivity(task.listener.view), 
				result.message);
	}
}
