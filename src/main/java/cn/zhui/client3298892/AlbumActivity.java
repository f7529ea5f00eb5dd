/*
 * Shows each picture URL in the intent's "piclist" array as a full-width image, in one vertical
 * column inside a ScrollView. One ImageLoader serves every picture, and each ImageView joins the
 * column before its load starts.
 */
package cn.zhui.client3298892;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import unnamed.ImageLoader;

/**
 * The pictures of the list it is given ("piclist"), one under the other.
 */
public final class AlbumActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout pictures = new LinearLayout(this);
		pictures.setOrientation(LinearLayout.VERTICAL);
		ImageLoader loader = new ImageLoader();
		for (String url : getIntent().getStringArrayExtra("piclist")) {
			ImageView picture = new ImageView(this);
			// The height then follows the image's aspect ratio, so a full-width picture keeps its
			// shape under WRAP_CONTENT.
			picture.setAdjustViewBounds(true);
			pictures.addView(picture, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			loader.loadImage(this, url, picture, null, 0, 0, null, 0);
		}
		ScrollView scroll = new ScrollView(this);
		scroll.addView(pictures);
		setContentView(scroll);
	}
}
