package unnamed;

import android.content.Intent;

import cn.zhui.client3298892.BaseActivity;
import cn.zhui.client3298892.R;
import cn.zhui.client3298892.view.WeShopReceiverAddressAddView;

import java.net.URLEncoder;

final class SaveAddressTask implements Runnable {
	final SaveAddressClickListener listener;

	SaveAddressTask(SaveAddressClickListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		try {
			if (!WeShopReceiverAddressAddView.isModifyMode(listener.view)) {
				BaseActivity baseActivity = WeShopReceiverAddressAddView
						.getActivity(listener.view);
				ReceiverAddress receiver = WeShopReceiverAddressAddView
						.getReceiver(listener.view);

				// The URL is the server base, the page path with the pageExtension suffix, the
				// query, and finally ServerConfig's common parameters. With ids 1, 2 and 3 the
				// query starts "?Province=1&City=2&District=3". The one-argument URLEncoder.encode
				// turns a space into "+", so the address "No 5" is sent as "No+5".
				String url = ServerConfig.getServerUrl(baseActivity, "");

				// Text and phone fields are URL-encoded. Ids and the default flag ("true" or
				// "false") are appended as they are.
				url = url
						+ "/weshop/user/WsReceiverAdd."
						+ ServerConfig.pageExtension
						+ "?Province="
						+ receiver.provinceId
						+ "&City="
						+ receiver.cityId
						+ "&District="
						+ receiver.districtId
						+ "&postCode="
						+ URLEncoder.encode(receiver.postCode)
						+ "&address="
						+ URLEncoder.encode(receiver.address)
						+ "&receiverName="
						+ URLEncoder.encode(receiver.receiverName)
						+ "&mobileNumber="
						+ URLEncoder.encode(receiver.mobileNumber)
						+ "&areaCode="
						+ URLEncoder.encode(receiver.areaCode)
						+ "&phoneNumber="
						+ URLEncoder.encode(receiver.phoneNumber)
						+ "&phoneExt="
						+ URLEncoder.encode(receiver.phoneExt)
						+ "&IsDefault="
						+ receiver.isDefault + ServerConfig.getCommonParams(baseActivity);

				// AddressSaveResult parses the HttpClient response, and its status decides the
				// branch.
				AddressSaveResult addressSaveResult = new AddressSaveResult(
						HttpClient.request(baseActivity, url, 0, true, false));
				if (addressSaveResult.status.success) {
					Intent returnIntent = new Intent();
					// The id from the server is set before the receiver is put in the result
					// Intent, so the caller gets it.
					WeShopReceiverAddressAddView.getReceiver(listener.view).id = addressSaveResult.id;
					returnIntent
							.putExtra(
									"ReceiverInfo",
									WeShopReceiverAddressAddView
											.getReceiver(listener.view));
					WeShopReceiverAddressAddView.getActivity(listener.view)
							.setResult(10003, returnIntent);
					WeShopReceiverAddressAddView.getActivity(listener.view).finish();
				} else {
					// 失败
					WeShopReceiverAddressAddView.getHandler(listener.view).post(
							new SaveAddressFailRunnable(this, addressSaveResult));
				}
			} else {
				// 用于更新收货地址
				ApiResult apiResult = ApiClient
						.updateReceiverAddress(WeShopReceiverAddressAddView.getActivity(listener.view),
								WeShopReceiverAddressAddView.getReceiver(this.listener.view));
				// ApiResult carries success and message directly, unlike AddressSaveResult, which
				// keeps them under status.
				if (apiResult.success) {
					// 成功
					Intent returnIntent = new Intent();
					returnIntent
							.putExtra(
									"ReceiverInfo",
									WeShopReceiverAddressAddView
											.getReceiver(this.listener.view));
					WeShopReceiverAddressAddView.getActivity(
							this.listener.view).setResult(10001,
							returnIntent);
					WeShopReceiverAddressAddView.getActivity(
							this.listener.view).finish();
				} else {
					// 失败
					WeShopReceiverAddressAddView.getHandler(
							this.listener.view).post(
							new SaveAddressValidationRunnable(this,
									apiResult));
				}
			}
			listener.view.progressDialog.dismiss();
		} catch (Exception e) {
			// On any exception the dialog is closed and a network-error message is posted through
			// the handler, since this worker thread cannot show it directly.
			listener.view.progressDialog.dismiss();
			e.printStackTrace();
			WeShopReceiverAddressAddView.getHandler(listener.view).post(new Runnable() { public void run() {
				WeShopReceiverAddressAddView.showMessage(listener.view, WeShopReceiverAddressAddView.getActivity(listener.view), WeShopReceiverAddressAddView.getActivity(listener.view).getString(R.string.networkError));
			}});
		}
	}
}
