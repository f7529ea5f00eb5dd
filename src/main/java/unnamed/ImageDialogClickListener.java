/*
 * Opens ImageViewerActivity with the dialog's source id in the "SourceID" extra, then finishes the
 * dialog so back does not return to it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3298892.ImageViewDialogActivity;
import cn.zhui.client3298892.ImageViewerActivity;

public final class ImageDialogClickListener implements View.OnClickListener
{
	private ImageViewDialogActivity activity;
	
	public ImageDialogClickListener(ImageViewDialogActivity activity)
	{
		this.activity = activity;
	}
	
	 public final void onClick(View v) {
         Intent i = new Intent(activity, ImageViewerActivity.class);
         i.putExtra("SourceID", ImageViewDialogActivity.getSourceId(activity));
         activity.startActivity(i);
         activity.finish();
     }
}
