/*
 * Reloads user info on a worker thread that UserInfoActivityResultHandler starts. Only a
 * successful result is posted to the UI thread, as a UserInfoUpdater. A failed status leaves the
 * screen unchanged, and an exception is only printed.
 */
package unnamed;

import cn.zhui.client3298892.view.WeShopUserInfoView;

/**
 *
 * 刷新用户信息
 *
 */
final class UserInfoRefreshTask implements Runnable {
    final UserInfoActivityResultHandler handler;

    UserInfoRefreshTask(UserInfoActivityResultHandler handler) {
        this.handler = handler;
    }

    /* (non-Javadoc)
     * @see java.lang.Runnable#run()
     */
    @Override
    public final void run() {
        try {
            UserInfoResult result = ApiClient.getUserInfo(WeShopUserInfoView.getActivity(this.handler.userInfoView));
            if(result.status.success) {
                WeShopUserInfoView.getUiHandler(this.handler.userInfoView).post(new UserInfoUpdater(this, result));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
