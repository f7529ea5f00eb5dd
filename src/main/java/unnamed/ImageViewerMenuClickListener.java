/*
 * Click handler that toggles the image viewer's menu through its menu helper, which holds any menu
 * state.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3298892.ImageViewerActivity;

public final class ImageViewerMenuClickListener implements View.OnClickListener
{
	private ImageViewerActivity activity;
	
	public ImageViewerMenuClickListener(ImageViewerActivity activity)
	{
		this.activity = activity;
	}
	
	public final void onClick(View view)
	{
		activity.menuHelper.toggle();
	}
}
