/*
 * Opens action type 200009 with the shop's contact uid rather than its owner uid, read from the
 * shop detail at click time. Example: contact uid 8 gives "&hpUid=8".
 */
package unnamed;

import android.view.View;

import cn.zhui.client3298892.view.WeShopDetailPageView;

public final class HpUidMessageClickListener implements View.OnClickListener {
    private WeShopDetailPageView view;

    public HpUidMessageClickListener(WeShopDetailPageView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        ActionItem action = new ActionItem();
        action.actionType = 200009;
        action.actionParam = (
                "&hpUid=" + WeShopDetailPageView.getShopDetail(view).shop.contactUid);
        ActionLauncher.launch(WeShopDetailPageView.getOwnerActivity(view), action, null);
    }
}
