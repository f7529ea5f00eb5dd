/*
 * Opens a goods category from the user-info screen. On click, the action of the first goods item
 * in the category's section is launched on that screen's activity, with null as the third
 * argument. The category is fixed when the listener is built.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3298892.view.WeShopUserInfoView;

/**
 *
 * 单击商品目录项
 *
 */
public final class GoodsCategoryClickListener implements View.OnClickListener {
    private GoodsCategory category;
    private WeShopUserInfoView userInfoView;

    public GoodsCategoryClickListener(WeShopUserInfoView userInfoView, GoodsCategory category) {
        this.userInfoView = userInfoView;
        this.category = category;
    }

    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public final void onClick(View view) {
        ActionLauncher.launch(WeShopUserInfoView.getActivity(this.userInfoView), this.category.section.goodsList.get(0).action, null);
    }
}
