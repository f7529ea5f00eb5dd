/*
 * Click handler for the adapter's type 105 entry: it builds an ImageRemoveTask from the viewer
 * activity and its image source and calls execute().
 */
package unnamed;

import android.view.View;

import cn.zhui.client3298892.ImageViewerActivity;

final class ImageViewerOpenClickListener implements View.OnClickListener
{
	private ImageAdapter adapter;
	
	ImageViewerOpenClickListener(ImageAdapter adapter)
	{
		this.adapter = adapter;
	}
	
	public final void onClick(View target)
	{
		ImageRemoveTask imageRemoveTask = new ImageRemoveTask(adapter.activity, ImageViewerActivity.getImageSource(adapter.activity));
        imageRemoveTask.execute();
	}
}
