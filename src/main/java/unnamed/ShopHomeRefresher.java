/*
 * Wraps the shop home view's refresh in a Runnable, so that it can be posted to a handler or run
 * on a thread.
 */
package unnamed;

import cn.zhui.client3298892.view.WeShopShopHomeView;

public final class ShopHomeRefresher implements Runnable {
    private WeShopShopHomeView shopView;

    public ShopHomeRefresher(WeShopShopHomeView shopView) {
        this.shopView = shopView;
    }

    /* (non-Javadoc)
     * @see java.lang.Runnable#run()
     */
    @Override
    public final void run() {
        WeShopShopHomeView.refresh(this.shopView);
    }
}
