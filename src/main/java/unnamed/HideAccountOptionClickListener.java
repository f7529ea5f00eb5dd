/*
 * Click listener that opens the option list screen for a result from the user info view. It marks
 * the screen as extended and opened from user info, and passes the view's hide-account setting as
 * a boolean.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3298892.OptionListActivity;
import cn.zhui.client3298892.view.WeShopUserInfoView;

public final class HideAccountOptionClickListener implements View.OnClickListener {
	public HideAccountOptionClickListener(WeShopUserInfoView userInfoView) {
		this.userInfoView = userInfoView;
	}

	private WeShopUserInfoView userInfoView;

	@Override
	public final void onClick(View v) {

		Intent intent = new Intent(
				WeShopUserInfoView.getActivity(userInfoView),
				OptionListActivity.class);
		intent.putExtra("isExtends", true);
		intent.putExtra("isFromUserInfo", true);
		// Only "1" and "0" set the HideAccount extra; any other value leaves the extra unset.
		if (WeShopUserInfoView.getHideAccount(userInfoView).equals("1")) {
			intent.putExtra("HideAccount", true);
		} else if (WeShopUserInfoView.getHideAccount(userInfoView).equals("0")) {
			intent.putExtra("HideAccount", false);
		}

		WeShopUserInfoView.getActivity(userInfoView).startActivityForResult(intent, 60234);
	}

}
