/*
 * Starts an action of a fixed type from the user-info screen. The type is stored on the view
 * before launching, so that UserInfoActivityResultHandler can choose its refresh by that type when
 * a result comes back.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3298892.view.WeShopUserInfoView;

/**
 *
 * 启动指定类型的动作
 *
 */
public final class OrderTypeClickListener implements View.OnClickListener {
    private int orderType;
    private WeShopUserInfoView userInfoView;

    public OrderTypeClickListener(WeShopUserInfoView view, int orderType) {
        this.userInfoView = view;
        this.orderType = orderType;
    }

    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public final void onClick(View view) {
        ActionItem action = new ActionItem();
        action.actionType = this.orderType;
        WeShopUserInfoView.setActionType(this.userInfoView, this.orderType);
        ActionLauncher.launch(WeShopUserInfoView.getActivity(this.userInfoView), action, null);
    }
}
