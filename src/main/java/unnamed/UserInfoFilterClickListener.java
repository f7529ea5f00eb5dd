/*
 * Runs the user-info filter action. On click it builds an action of type 232 with the parameter
 * "FilterType=6". It stores 232 on the view so that UserInfoActivityResultHandler refreshes the
 * view when a result returns, then executes the action through an ApiTask.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3298892.view.WeShopUserInfoView;

public final class UserInfoFilterClickListener implements View.OnClickListener {
    private WeShopUserInfoView userInfoView;

    public UserInfoFilterClickListener(WeShopUserInfoView userInfoView) {
        this.userInfoView = userInfoView;
    }

    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public final void onClick(View view) {
        ActionItem action = new ActionItem();
        action.actionType = 232;
        WeShopUserInfoView.setActionType(this.userInfoView, 232);
        action.actionParam = "FilterType=6";
        (new ApiTask(WeShopUserInfoView.getActivity(this.userInfoView), action, 1, null, null, null)).execute();
    }
}
