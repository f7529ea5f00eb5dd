/*
 * Runs on a worker thread. It fetches the user's receivers through ApiClient, then opens a screen
 * with action type 210 that carries them as ReceiverInfo, using request code 60234. It reaches the
 * cart view through the AddressClickListener that started it, and dismisses the loading dialog
 * that listener showed.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client3298892.BaseActivity;
import cn.zhui.client3298892.R;
import cn.zhui.client3298892.view.WeShopOrderCartView;

final class AddressFetchRunnable implements Runnable {
    private AddressClickListener addressClick;// 地址点击事件监听器

    AddressFetchRunnable(AddressClickListener listener) {
        this.addressClick = listener;
    }

    public void run() {
        try {
            // Blocking network call; if it throws, no screen is opened and control goes to the
            // catch below.
            ReceiverList receivers = ApiClient.getReceivers(WeShopOrderCartView.getActivity(this.addressClick.cartView));
            Intent it = new Intent(WeShopOrderCartView.getActivity(this.addressClick.cartView), BaseActivity.class);
            ActionItem ai = new ActionItem();
            ai.actionType = 210;
            it.putExtra("ReceiverInfo", receivers);
            it.putExtra("ActionItem", ai);
            WeShopOrderCartView.getActivity(this.addressClick.cartView).startActivityForResult(it, 60234);
            WeShopOrderCartView.getLoadingDialog(this.addressClick.cartView).dismiss();
        } catch (Exception e) {
            // On failure nothing opens, and the network error is shown.
            e.printStackTrace();
            WeShopOrderCartView.getLoadingDialog(this.addressClick.cartView).dismiss();
            // The message is posted to the view's handler, so it is shown on that handler's thread
            // and not on this worker.
            WeShopOrderCartView.getHandler(this.addressClick.cartView).post(new Runnable() { public void run() {
                WeShopOrderCartView.showMessage(addressClick.cartView, WeShopOrderCartView.getActivity(addressClick.cartView), WeShopOrderCartView.getActivity(addressClick.cartView).getString(R.string.networkError));
            }});
        }
    }
}
