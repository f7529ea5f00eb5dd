/*
 * Opens action type 200010 for the current shop, with the shop id read from the shop detail at
 * click time. Example: shop id 7 gives the parameter "&shopId=7".
 */
package unnamed;

import android.view.View;

import cn.zhui.client3298892.view.WeShopDetailPageView;

public final class ShopIdClickListener implements View.OnClickListener {
    private WeShopDetailPageView view;

    public ShopIdClickListener(WeShopDetailPageView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        ActionItem action = new ActionItem();
        action.actionType = 200010;
        action.actionParam =
                ("&shopId=" + WeShopDetailPageView.getShopDetail(view).shop.shopId);
        ActionLauncher.launch(WeShopDetailPageView.getOwnerActivity(view),
                action, null);
    }
}
