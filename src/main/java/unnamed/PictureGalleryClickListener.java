/*
 * Opens BaseActivity from the owner activity, passing the shop detail's pictures under the extra
 * "Pictures" and a new ActionItem of type 200002 under "ActionItem". The pictures are read at
 * click time, so they reflect the detail loaded at that moment.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3298892.BaseActivity;
import cn.zhui.client3298892.view.WeShopDetailPageView;

public final class PictureGalleryClickListener implements View.OnClickListener {
    private WeShopDetailPageView view;

    public PictureGalleryClickListener(WeShopDetailPageView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(WeShopDetailPageView.getOwnerActivity(view),
                BaseActivity.class);
        intent.putExtra("Pictures",
                WeShopDetailPageView.getShopDetail(view).pictures);
        ActionItem action = new ActionItem();
        action.actionType = 200002;
        intent.putExtra("ActionItem", action);
        WeShopDetailPageView.getOwnerActivity(view).startActivity(intent);
    }
}
