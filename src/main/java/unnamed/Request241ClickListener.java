/*
 * Click listener that sets action type 241 on a new action and on the user info view. It then
 * hands the action to ActionLauncher with the view's activity.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3298892.view.WeShopUserInfoView;

public final class Request241ClickListener implements View.OnClickListener {
	public Request241ClickListener(WeShopUserInfoView userInfoView) {
		this.userInfoView = userInfoView;
	}

	private WeShopUserInfoView userInfoView;

	@Override
	public final void onClick(
			View v) {

		ActionItem action = new ActionItem();
		action.actionType = 241;
		WeShopUserInfoView.setActionType(userInfoView, 241);
		ActionLauncher.launch(WeShopUserInfoView.getActivity(userInfoView), action,
				null);
	}

}
