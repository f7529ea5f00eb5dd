/*
 * Starts order submission only when the cart info has a receiver; otherwise it shows a prompt
 * asking for a receiving address.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3298892.view.WeShopOrderCartView;

public final class CartSubmitClickListener implements View.OnClickListener {
    final WeShopOrderCartView cartView;// 确认订单视图

    public CartSubmitClickListener(WeShopOrderCartView view) {
        this.cartView = view;
    }

    public void onClick(View v) {
        if (WeShopOrderCartView.getCartInfo(this.cartView).receiver != null) {
            WeShopOrderCartView.getLoadingDialog(this.cartView).show();
            // The loading dialog shown just before is dismissed later in CartSubmitRunnable,
            // whether the request succeeds or throws.
            WeShopOrderCartView.getHandler(this.cartView).post(new CartSubmitTask(this));
            return;
        }
        WeShopOrderCartView.showMessage(this.cartView, WeShopOrderCartView.getActivity(this.cartView), "请填写收货地址！");
    }
}
