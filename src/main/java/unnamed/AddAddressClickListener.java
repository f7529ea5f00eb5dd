package unnamed;

import android.view.View;

import cn.zhui.client3298892.view.WeShopReceiverAddressAddView;

public final class AddAddressClickListener implements View.OnClickListener {
	final WeShopReceiverAddressAddView view;

	public AddAddressClickListener(WeShopReceiverAddressAddView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		// The dialog is shown here and dismissed by AddAddressTask when it ends, whether it
		// succeeds or throws.
		view.progressDialog.show();
		new Thread(new AddAddressTask(this)).start();
	}
}
