/*
 * Pairs the two goods items shown in one shop home row; the right one may be null, and the
 * constructor keeps nothing.
 */
package unnamed;

import cn.zhui.client3298892.view.WeShopShopHomeView;

/**
 *
 * 管理店铺主页列表，每一项所指向两个商品对象
 *
 */
public final class ShopHomeItem {
    /**
     * 左边的商品
     */
    public GoodsInfo leftGoods;
    /**
     * 右边的商品
     */
    public GoodsInfo rightGoods;

    public ShopHomeItem(WeShopShopHomeView view) {}
}
