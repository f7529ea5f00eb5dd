/*
 * Loads the user's avatar into the avatar view as a Runnable. The image URL is sized for
 * dipToPx(70) pixels, and the loader gets that same value for both width and height. For example,
 * when dipToPx gives 210 for 70, the image is requested at 210 by 210.
 */
package unnamed;

import cn.zhui.client3298892.view.WeShopUserInfoView;

public final class UserInfoAvatarLoader implements Runnable {
    private WeShopUserInfoView userInfoView;

    public UserInfoAvatarLoader(WeShopUserInfoView userInfoView) {
        this.userInfoView = userInfoView;
    }

    @Override
    public final void run() {
        WeShopUserInfoView.getActivity(this.userInfoView).imageLoader.loadImage(WeShopUserInfoView.getActivity(this.userInfoView), ApiClient.getSizedImageUrl(WeShopUserInfoView.getActivity(this.userInfoView), WeShopUserInfoView.getUserInfo(this.userInfoView).avatarUrl, ConnectionUtil.dipToPx(WeShopUserInfoView.getActivity(this.userInfoView), 70.0F)), WeShopUserInfoView.getAvatarView(this.userInfoView), ConnectionUtil.dipToPx(WeShopUserInfoView.getActivity(this.userInfoView), 70.0F), ConnectionUtil.dipToPx(WeShopUserInfoView.getActivity(this.userInfoView), 70.0F), null, 0);
    }
}
