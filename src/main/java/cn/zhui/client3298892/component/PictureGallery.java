/*
 * Keeps a list of picture URLs and an index, and shows the picture at that index in one cropped
 * image view. setPictures starts at the first picture, and scrollForward and scrollBackward move
 * by one. Each load is posted to the view's queue, so it runs on the UI thread and asks for a
 * picture of the view's current size.
 */
package cn.zhui.client3298892.component;

import java.util.ArrayList;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.zhui.client3298892.BaseActivity;
import unnamed.ApiClient;
import unnamed.TouchListener;

/**
 * A row of pictures shown one at a time; it moves forward or back on request, from any thread,
 * and tells its touch listener of each touch.
 */
public final class PictureGallery extends FrameLayout {
	private final ImageView picture;
	private ArrayList<String> pictures = new ArrayList<String>();
	private BaseActivity activity;
	private TouchListener touchListener;
	/**
	 * Volatile because a move may come from a thread other than the UI thread.
	 */
	private volatile int position;

	public PictureGallery(Context context) {
		super(context);
		picture = new ImageView(context);
		picture.setScaleType(ImageView.ScaleType.CENTER_CROP);
		addView(picture);
	}

	public void setPictures(BaseActivity activity, ArrayList<String> pictures) {
		this.activity = activity;
		this.pictures = pictures;
		// An empty list shows nothing new and leaves position as it was.
		show(0);
	}

	public void setTouchListener(TouchListener listener) {
		touchListener = listener;
	}

	public int getSelectedItemPosition() {
		return position;
	}

	public int getCount() {
		return pictures.size();
	}

	public void scrollForward() {
		show(position + 1);
	}

	public void scrollBackward() {
		show(position - 1);
	}

	private void show(final int index) {
		// Out-of-range moves are ignored, so forward at the last picture or backward at the first
		// does nothing.
		if (index < 0 || index >= pictures.size()) {
			return;
		}
		position = index;
		post(new Runnable() {
			public void run() {
				// Uses the captured index, not position, so a later move does not change which
				// picture this load shows.
				activity.imageLoader.loadImage(activity, ApiClient.getImageUrl(activity, pictures.get(index), getWidth(),
						getHeight()), picture, activity.imagePlaceholder, 0, 0, null, 0);
			}
		});
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// The listener sees every event before the children do, and it cannot stop the event from
		// being dispatched.
		if (touchListener != null) {
			touchListener.onTouchUpdate(event);
		}
		return super.dispatchTouchEvent(event);
	}
}
