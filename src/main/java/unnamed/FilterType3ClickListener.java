/*
 * Click listener that builds an action of type 232 with parameter FilterType=3 and runs it as an
 * ApiTask against the user info view's activity.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3298892.view.WeShopUserInfoView;

public final class FilterType3ClickListener implements View.OnClickListener {
	public FilterType3ClickListener(WeShopUserInfoView userInfoView) {
		this.userInfoView = userInfoView;
	}

	private WeShopUserInfoView userInfoView;

	@Override
	public final void onClick(
			View v) {
		ActionItem action = new ActionItem();
		action.actionType = 232;
		// The view records the same type 232 before the task starts.
		WeShopUserInfoView.setActionType(userInfoView, 232);
		action.actionParam = "FilterType=3";
		ApiTask task = new ApiTask(WeShopUserInfoView.getActivity(userInfoView), action,
				1, null,
				null, null);
		task.execute();

	}

}
