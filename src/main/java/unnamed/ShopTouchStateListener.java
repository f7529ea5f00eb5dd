/*
 * Handles each touch update: it tells the owner activity the view was touched, then sets whether
 * the activity's sliding menu takes touches. Example: a visible gallery on picture 2 gives false,
 * while a hidden gallery, or one on picture 0, gives true.
 */
package unnamed;

import android.view.MotionEvent;

import cn.zhui.client3298892.view.WeShopDetailPageView;

public final class ShopTouchStateListener implements TouchListener {
    private WeShopDetailPageView view;

    public ShopTouchStateListener(WeShopDetailPageView view) {
        this.view = view;
    }

    @Override
    public final void onTouchUpdate(MotionEvent event) {
        WeShopDetailPageView.getOwnerActivity(view).onViewTouched();

        boolean touchable;

        // The sliding menu only reacts to touches while the gallery is on its first picture
        if ((WeShopDetailPageView.isGalleryVisible(view)) &&
                (WeShopDetailPageView.getGallery(view)
                        .getSelectedItemPosition() != 0)) {
            touchable = false;
        } else {
            touchable = true;
        }

        WeShopDetailPageView.getOwnerActivity(view).slidingMenu
                .setTouchable(touchable);
    }
}
