/*
 * Handles a tap on the cart's receiver-address area. It shows the loading dialog first. When the
 * cart info has no receivers, it opens a screen with action type 211 and IsFirst set, then
 * dismisses the dialog itself. Otherwise it starts AddressFetchRunnable on a new thread. Both
 * paths launch with request code 60234, the code CartActivityResultListener checks.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3298892.BaseActivity;
import cn.zhui.client3298892.view.WeShopOrderCartView;

public final class AddressClickListener implements View.OnClickListener {

    final WeShopOrderCartView cartView;

    public AddressClickListener(WeShopOrderCartView view) {
        this.cartView = view;
    }

    public void onClick(View v) {
        WeShopOrderCartView.getLoadingDialog(this.cartView).show();
        // With no receivers there is nothing to fetch, so no network thread is started.
        if (!WeShopOrderCartView.getCartInfo(this.cartView).hasReceivers) {
            Intent it = new Intent(WeShopOrderCartView.getActivity(this.cartView), BaseActivity.class);
            it.putExtra("IsModify", false);
            it.putExtra("IsFirst", true);
            ActionItem ai = new ActionItem();
            ai.actionType = 211;
            it.putExtra("ActionItem", ai);
            WeShopOrderCartView.getActivity(this.cartView).startActivityForResult(it, 60234);
            WeShopOrderCartView.getLoadingDialog(this.cartView).dismiss();
            return;
        }
        // The dialog stays visible here; AddressFetchRunnable dismisses it on both success and
        // failure.
        new Thread(new AddressFetchRunnable(this)).start();
    }
}
