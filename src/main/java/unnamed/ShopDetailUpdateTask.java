/*
 * Shows the status message of a ShopSearchItem on the shop detail view through its showMessage
 * helper, reaching the view through the owner's parent.
 */
package unnamed;

import cn.zhui.client3298892.view.WeShopDetailPageView;

final class ShopDetailUpdateTask implements Runnable {
    private ShopSearchOwner owner;
    private ShopSearchItem item;

    ShopDetailUpdateTask(ShopSearchOwner owner, ShopSearchItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void run() {
        WeShopDetailPageView.showMessage(
                owner.parent.view,
                WeShopDetailPageView.getOwnerActivity(owner.parent.view),
                item.status.message);
    }
}
