/*
 * Launches the action of the third entry (index 2) in the shop detail's item list, looked up at
 * click time; that list must hold at least three entries.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3298892.view.WeShopDetailPageView;

public final class ThirdItemClickListener implements View.OnClickListener {
    private WeShopDetailPageView view;

    public ThirdItemClickListener(WeShopDetailPageView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        ActionLauncher.launch(WeShopDetailPageView.getOwnerActivity(view),
                WeShopDetailPageView.getShopDetail(view).items
                        .get(2).action,
                null);
    }
}
