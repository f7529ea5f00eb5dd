/*
 * When the bound view is tapped, opens the action stored in the cart view's cart info through
 * ActionLauncher, passing null as the third argument.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3298892.view.WeShopOrderCartView;

public final class CartClickListener implements View.OnClickListener {
    private WeShopOrderCartView cartView;// 确认订单视图

    public CartClickListener(WeShopOrderCartView view) {
        this.cartView = view;
    }

    public void onClick(View v) {
        ActionLauncher.launch(WeShopOrderCartView.getActivity(this.cartView), WeShopOrderCartView.getCartInfo(this.cartView).action, null);
    }
}
