package unnamed;

import android.content.Intent;

import cn.zhui.client3298892.view.WeShopReceiverAddressDetailView;

final class AddressRefreshTask implements Runnable {
	final AddressRefreshClickListener listener;

	AddressRefreshTask(AddressRefreshClickListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		// The default flag is set before the request, which sends it; a failure puts the old flag back.
		boolean wasDefault = WeShopReceiverAddressDetailView.getReceiver(listener.view).isDefault;
		WeShopReceiverAddressDetailView.getReceiver(listener.view).isDefault = true;
		try {
			ApiResult apiResult = ApiClient
					.updateReceiverAddress(WeShopReceiverAddressDetailView.getActivity(listener.view),
							WeShopReceiverAddressDetailView
									.getReceiver(listener.view));
			if (!apiResult.success) {
				// 失败
				WeShopReceiverAddressDetailView.getReceiver(listener.view).isDefault = wasDefault;
				// The failure is shown through the view's handler, since this worker thread does
				// not own the view.
				WeShopReceiverAddressDetailView.getHandler(listener.view).post(
						new AddressRefreshFailRunnable(this, apiResult));
			} else {
				// 成功
				Intent returnIntent = new Intent();
				// The returned Intent is empty, so the caller gets only the result code.
				WeShopReceiverAddressDetailView.getActivity(listener.view)
						.setResult(10003, returnIntent);
				WeShopReceiverAddressDetailView.getActivity(listener.view).finish();
			}
			WeShopReceiverAddressDetailView.getProgressDialog(listener.view).dismiss();
		} catch (Exception e) {
			WeShopReceiverAddressDetailView.getReceiver(listener.view).isDefault = wasDefault;
			WeShopReceiverAddressDetailView.getProgressDialog(listener.view).dismiss();
			e.printStackTrace();
		}
	}
}
