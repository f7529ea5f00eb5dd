/*
 * Launches the shop's phone action only when ConnectionUtil reports a connection; without one, the
 * click does nothing and shows no message. The action is read from the shop detail at click time.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3298892.view.WeShopDetailPageView;

public final class ShopPhoneClickListener implements View.OnClickListener {
    private WeShopDetailPageView view;

    public ShopPhoneClickListener(WeShopDetailPageView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        if (ConnectionUtil.isConnected(WeShopDetailPageView.getOwnerActivity(view))) {
            ActionLauncher.launch(WeShopDetailPageView.getOwnerActivity(view),
                    WeShopDetailPageView.getShopDetail(view).shop.phoneAction,
                    null);
        }
    }
}
