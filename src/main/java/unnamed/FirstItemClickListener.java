/*
 * Launches the action of the first entry in the shop detail's item list, looked up at click time;
 * that list must hold at least one entry when clicked.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3298892.view.WeShopDetailPageView;

public final class FirstItemClickListener implements View.OnClickListener {
    private WeShopDetailPageView view;

    public FirstItemClickListener(WeShopDetailPageView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        ActionLauncher.launch(WeShopDetailPageView.getOwnerActivity(view),
                WeShopDetailPageView.getShopDetail(view).items
                        .get(0).action,
                null);
    }
}
