/*
 * Fetches the shop image named by the shop detail's image URL and posts ImageDisplayTask to the UI
 * handler with the result when its status is successful. A failed status or any exception leaves
 * the screen unchanged; exceptions are only printed.
 */
package unnamed;

import cn.zhui.client3298892.view.WeShopDetailPageView;

public final class ImageLoadTask2 implements Runnable {
    final WeShopDetailPageView view;

    public ImageLoadTask2(WeShopDetailPageView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        try {
            ImageResult result =
                    ApiClient.getImageResult
                            (view.getContext
                                    (),
                                    WeShopDetailPageView.getShopDetail
                                            (view).shop.imageInfo.url);
            if (result.status.success) {
                WeShopDetailPageView.getUiHandler(view).post
                        (new ImageDisplayTask
                                (this, result));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
