/*
 * Sets the bitmap from result on the shop image view of task's view. It changes a view, so it has
 * to run on the main thread.
 */
package unnamed;

import cn.zhui.client3298892.view.WeShopDetailPageView;

/**
 * Shows the shop's picture on the goods detail.
 */
final class ImageDisplayTask implements Runnable {
	private ImageLoadTask2 task;
	private ImageResult result;

	ImageDisplayTask(ImageLoadTask2 task, ImageResult result) {
		this.task = task;
		this.result = result;
	}

	public final void run() {
		WeShopDetailPageView.getShopImageView(task.view).setImageBitmap(result.bitmap);
	}
}
