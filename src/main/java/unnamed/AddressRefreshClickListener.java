package unnamed;

import android.view.View;

import cn.zhui.client3298892.view.WeShopReceiverAddressDetailView;

/**
 * Makes this address the default. The update runs on a new thread once the dialog shows.
 */
public final class AddressRefreshClickListener implements View.OnClickListener {
	final WeShopReceiverAddressDetailView view;

	public AddressRefreshClickListener(WeShopReceiverAddressDetailView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		// 把收货地址设为默认
		WeShopReceiverAddressDetailView.getProgressDialog(view).show();
		new Thread(new AddressRefreshTask(this)).start();
	}
}
