/*
 * Shows an image view for the intent's "SourceID" extra and loads that source's image URL into it
 * with a background task. The id is kept so getSourceId can hand it to other classes, such as the
 * click listener set here.
 */
package cn.zhui.client3298892;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import unnamed.ApiClient;
import unnamed.ImageDialogClickListener;
import unnamed.ImageLoadTask;

/**
 * A preview of the image of a source id; a tap opens it in the full viewer.
 */
public final class ImageViewDialogActivity extends Activity {
	private String sourceId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sourceId = getIntent().getStringExtra("SourceID");
		ImageView image = new ImageView(this);
		// The minimum size gives the view an area of at least 480 by 480 pixels while it is still
		// empty.
		image.setMinimumWidth(480);
		image.setMinimumHeight(480);
		image.setOnClickListener(new ImageDialogClickListener(this));
		setContentView(image);
		new ImageLoadTask(this, image, ApiClient.getImageSourceUrl(this, sourceId, "Image")).execute();
	}

	public static String getSourceId(ImageViewDialogActivity activity) {
		return activity.sourceId;
	}
}
