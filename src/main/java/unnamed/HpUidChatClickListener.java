/*
 * Opens action type 200009 for the shop owner's uid, built again on each click from the current
 * shop detail. Example: owner uid 15 gives the parameter "&hpUid=15".
 */
package unnamed;

import android.view.View;

import cn.zhui.client3298892.view.WeShopDetailPageView;

public final class HpUidChatClickListener implements View.OnClickListener {
    private WeShopDetailPageView view;

    public HpUidChatClickListener(WeShopDetailPageView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        ActionItem action = new ActionItem();
        action.actionType = 200009;
        action.actionParam =
                ("&hpUid=" + WeShopDetailPageView.getShopDetail(view).shop.ownerUid);

        ActionLauncher.launch(WeShopDetailPageView.getOwnerActivity(view),
                action, null);
    }
}
