/*
 * Reacts when a screen started from the user-info screen returns with request code 60234. A result
 * of 10099 whose intent has "isFromUserInfo" set to true closes the user-info activity.
 * Separately, the action type last stored on the view picks a refresh: 232 refreshes the view at
 * once, and 200009 reloads the user info on a worker thread.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client3298892.view.WeShopUserInfoView;

/**
 *
 * 处理Activity的返回结果
 *
 */
public final class UserInfoActivityResultHandler implements ActivityResultListener {
    final WeShopUserInfoView userInfoView;

    public UserInfoActivityResultHandler(WeShopUserInfoView userInfoView) {
        this.userInfoView = userInfoView;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode == 60234) {
            if(resultCode == 10099 && data != null && data.getBooleanExtra("isFromUserInfo", false)) {
                WeShopUserInfoView.getActivity(this.userInfoView).finish();
            }

            // The type checks run even after finish has been called above.
            if(WeShopUserInfoView.getActionType(this.userInfoView) == 232) {
                WeShopUserInfoView.refresh(this.userInfoView);
            }

            if(WeShopUserInfoView.getActionType(this.userInfoView) == 200009) {
                (new Thread(new UserInfoRefreshTask(this))).start();
            }

        }
    }
}
