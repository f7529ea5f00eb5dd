/*
 * Fills a horizontal row with one square picture per URL, each a fifth of the screen width, loaded
 * through the activity's image loader.
 */
package cn.zhui.client3298892.component;

import java.util.ArrayList;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.zhui.client3298892.BaseActivity;
import unnamed.ApiClient;

/**
 * A row of small pictures, such as those of a comment.
 */
public final class LayoutImageView extends LinearLayout {
	public LayoutImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setImageResource(BaseActivity activity, ArrayList<String> urls) {
		// Cleared first, so a repeated call replaces the pictures rather than adding to them.
		removeAllViews();
		// For example, a 1080-pixel-wide screen gives squares of 216 pixels; the same size is
		// asked of the image URL.
		int size = activity.getResources().getDisplayMetrics().widthPixels / 5;
		for (String url : urls) {
			ImageView image = new ImageView(activity);
			addView(image, size, size);
			activity.imageLoader.loadImage(activity, ApiClient.getImageUrl(activity, url, size, size), image,
					activity.imagePlaceholder, size, size, null, 0);
		}
	}
}
