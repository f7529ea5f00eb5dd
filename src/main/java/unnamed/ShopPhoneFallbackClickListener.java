/*
 * Launches the phone action of the current shop detail, but only while ConnectionUtil reports the
 * owner activity as connected; otherwise the click is ignored and gives no feedback.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3298892.view.WeShopDetailPageView;

public final class ShopPhoneFallbackClickListener implements View.OnClickListener {
    private WeShopDetailPageView view;

    public ShopPhoneFallbackClickListener(WeShopDetailPageView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        if (ConnectionUtil
                .isConnected(WeShopDetailPageView.getOwnerActivity(view))) {
            ActionLauncher.launch(
                    WeShopDetailPageView.getOwnerActivity(view),
                    WeShopDetailPageView.getShopDetail(view).shop.phoneAction,
                    null);
        }
    }
}
