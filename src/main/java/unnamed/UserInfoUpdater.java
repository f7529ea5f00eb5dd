/*
 * Applies reloaded user info on the UI thread. The new detail is stored on the view first and then
 * read back from it. When the detail and its content are both present, the content layout is shown
 * and filled with the content and its items. Otherwise the layout is hidden, so a null detail also
 * hides any earlier content.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3298892.view.WeShopUserInfoView;

final class UserInfoUpdater implements Runnable {
    private UserInfoResult result;
    private UserInfoRefreshTask task;

    UserInfoUpdater(UserInfoRefreshTask task, UserInfoResult result) {
        this.task = task;
        this.result = result;
    }

    @Override
    public final void run() {
        WeShopUserInfoView.setDetail(this.task.handler.userInfoView, this.result.detail);
        if(WeShopUserInfoView.getDetail(this.task.handler.userInfoView) != null && WeShopUserInfoView.getDetail(this.task.handler.userInfoView).content != null) {
            WeShopUserInfoView.getContentLayout(this.task.handler.userInfoView).setVisibility(View.VISIBLE);
            this.task.handler.userInfoView.showContent(WeShopUserInfoView.getDetail(this.task.handler.userInfoView).content, WeShopUserInfoView.getDetail(this.task.handler.userInfoView).content.items);
        } else {
            WeShopUserInfoView.getContentLayout(this.task.handler.userInfoView).setVisibility(View.GONE);
        }
    }
}
