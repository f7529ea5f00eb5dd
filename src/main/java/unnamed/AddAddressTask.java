package unnamed;

import android.content.Intent;
import android.os.Bundle;

import cn.zhui.client3298892.BaseActivity;
import cn.zhui.client3298892.view.WeShopReceiverAddressAddView;

final class AddAddressTask implements Runnable {
	final AddAddressClickListener listener;

	AddAddressTask(AddAddressClickListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		try {
			CityListResult cityListResult;
			// 获取省份列表数据
			cityListResult = ApiClient.getCityList(
					WeShopReceiverAddressAddView.getActivity(listener.view), 1);
			// Results are shown through the view's handler because this code runs on a worker
			// thread.
			if (!cityListResult.status.success) {
				// 获取地址列表失败
				WeShopReceiverAddressAddView.getHandler(listener.view).post(
						new AddAddressCityRunnable(this, cityListResult));
			} else {
				// 获取省份列表成功
				if (cityListResult.hasNextLevel) {
					// 启动选择城市界面
					Intent intent = new Intent(
							WeShopReceiverAddressAddView.getActivity(listener.view),
							BaseActivity.class);
					// The result is stored with putSerializable, so CityListResult must stay
					// Serializable for this extra to be written.
					Bundle bundle = new Bundle();
					bundle.putSerializable("cityListInfo", cityListResult);
					bundle.putInt("level", 0);
					intent.putExtras(bundle);

					ActionItem actionItem = new ActionItem();
					actionItem.actionType = 200005;
					intent.putExtra("ActionItem", actionItem);

					WeShopReceiverAddressAddView.getActivity(listener.view)
							.startActivityForResult(intent, 60234);
				} else {
					// 获取地址列表失败
					WeShopReceiverAddressAddView.getHandler(listener.view).post(
							new AddAddressFailRunnable(this));
				}
			}
			listener.view.progressDialog.dismiss();
		} catch (Exception e) {
			listener.view.progressDialog.dismiss();
			e.printStackTrace();
		}

	}
}
