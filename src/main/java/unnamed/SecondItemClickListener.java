/*
 * Launches the action of the second entry (index 1) in the shop detail's item list, looked up at
 * click time; that list must hold at least two entries.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3298892.view.WeShopDetailPageView;

public final class SecondItemClickListener implements View.OnClickListener {
    private WeShopDetailPageView view;

    public SecondItemClickListener(WeShopDetailPageView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        ActionLauncher.launch(WeShopDetailPageView.getOwnerActivity(view),
                WeShopDetailPageView.getShopDetail(view).items
                        .get(1).action,
                null);
    }
}
