package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.zhui.client3298892.R;
import cn.zhui.client3298892.view.WeShopReceiverAddressAddView;

public final class SaveAddressClickListener implements
		View.OnClickListener {
	final WeShopReceiverAddressAddView view;

	public SaveAddressClickListener(WeShopReceiverAddressAddView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		// All three ids must be nonzero, so a chooser result that filled only the province and
		// city still fails here; ReceiverAddressResultListener sets these ids.
		if (WeShopReceiverAddressAddView.getReceiver(view).provinceId == 0
				|| WeShopReceiverAddressAddView.getReceiver(view).cityId == 0
				|| WeShopReceiverAddressAddView.getReceiver(view).districtId == 0) {
			// 没有选择省/市
			Toast.makeText(WeShopReceiverAddressAddView.getActivity(view),
					R.string.weshop_receiver_invalidate_area, Toast.LENGTH_SHORT).show();
		} else {
			// Only an empty field is rejected; text made only of spaces has a length above 0 and
			// passes, as in the later checks.
			if (WeShopReceiverAddressAddView.getAddressInput(view).getText().length() == 0) {
				Toast.makeText(WeShopReceiverAddressAddView.getActivity(view),
						R.string.weshop_receiver_empty_address, Toast.LENGTH_SHORT).show();
			} else {
				WeShopReceiverAddressAddView.getReceiver(view).address = WeShopReceiverAddressAddView
						.getAddressInput(view).getText().toString();
				if (WeShopReceiverAddressAddView.getNameInput(view).getText().length() == 0) {
					Toast.makeText(WeShopReceiverAddressAddView.getActivity(view),
							R.string.weshop_receiver_invalidate_receiver,
							Toast.LENGTH_SHORT).show();
				} else {
					WeShopReceiverAddressAddView.getReceiver(view).receiverName = WeShopReceiverAddressAddView
							.getNameInput(view).getText().toString();
					if (WeShopReceiverAddressAddView.getMobileInput(view).getText()
							.length() == 0) {
						Toast.makeText(WeShopReceiverAddressAddView.getActivity(view),
								R.string.weshop_receiver_invalidate_mobile,
								Toast.LENGTH_SHORT).show();
					} else {
						WeShopReceiverAddressAddView.getReceiver(view).mobileNumber = WeShopReceiverAddressAddView
								.getMobileInput(view).getText().toString();
						if (WeShopReceiverAddressAddView.getPostCodeInput(view).getText()
								.length() == 0) {
							Toast.makeText(
									WeShopReceiverAddressAddView.getActivity(view),
									R.string.weshop_receiver_invalidate_code,
									Toast.LENGTH_SHORT).show();
						} else {
							// After the post code is stored, fullAddress joins the shown province,
							// city and district texts and the address with single spaces; the
							// texts "A", "B" and "C" with the address "No. 5" give "A B C No. 5".
							WeShopReceiverAddressAddView.getReceiver(view).postCode = WeShopReceiverAddressAddView
									.getPostCodeInput(view).getText().toString();
							// 拼接完整地址
							WeShopReceiverAddressAddView.getReceiver(view).fullAddress = WeShopReceiverAddressAddView
									.getProvinceText(view).getText()
									+ " "
									+ WeShopReceiverAddressAddView.getCityText(view)
											.getText()
									+ " "
									+ WeShopReceiverAddressAddView.getDistrictText(view)
											.getText()
									+ " "
									+ WeShopReceiverAddressAddView.getReceiver(view).address;
							// The default flag is taken from the view's checked state at click
							// time.
							WeShopReceiverAddressAddView.getReceiver(view).isDefault = WeShopReceiverAddressAddView
									.isDefaultChecked(view);

							// SaveAddressTask dismisses this dialog on success, on failure or on
							// an exception.
							view.progressDialog.show();

							// 保存操作
							new Thread(new SaveAddressTask(this)).start();
						}
					}
				}
			}
		}
	}
}
