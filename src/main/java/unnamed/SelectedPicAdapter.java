/*
 * Lists the pictures picked for an evaluation in a grid and tracks each one's upload. A
 * SelectedPic starts at progress 100 when the view's kept-picture map already has its URI, and at
 * 0 otherwise. PicUploadTask later sets 100 and asks for a redraw. getView draws the last position
 * as the add button instead of a picture.
 */
package unnamed;

import java.util.ArrayList;

import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.zhui.client3298892.R;
import cn.zhui.client3298892.view.WeShopEvaluationView;

/**
 * The pictures chosen for an evaluation, each with how far its upload has come; the last cell
 * adds more.
 */
public final class SelectedPicAdapter extends BaseAdapter {
	private final WeShopEvaluationView view;
	private final ArrayList<SelectedPic> pics = new ArrayList<SelectedPic>();

	/** A picture chosen, and its upload's progress (100: kept by the server). */
	public static final class SelectedPic {
		public final Uri uri;
		public int progress;

		SelectedPic(Uri uri, boolean kept) {
			this.uri = uri;
			progress = kept ? 100 : 0;
		}
	}

	public SelectedPicAdapter(WeShopEvaluationView view, ArrayList<Uri> uris) {
		this.view = view;
		for (Uri uri : uris) {
			pics.add(new SelectedPic(uri, WeShopEvaluationView.getKeptPics(view).containsKey(uri)));
		}
	}

	public SelectedPic getPic(int position) {
		return pics.get(position);
	}

	public final int getCount() {
		return pics.size();
	}

	public final Object getItem(int position) {
		return pics.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View cell, ViewGroup parent) {
		// A new 120 by 120 view is built on each call; the cell passed in is not reused.
		ImageView image = new ImageView(parent.getContext());
		image.setLayoutParams(new android.widget.AbsListView.LayoutParams(120, 120));
		// With three pictures, positions 0 and 1 show their decoded files and position 2 shows the
		// add button with its click listener.
		if (position == pics.size() - 1) {
			image.setImageResource(R.drawable.add_picture);
			image.setOnClickListener(new PickPhotoClickListener(view));
		} else {
			image.setImageBitmap(BitmapFactory.decodeFile(pics.get(position).uri.getPath()));
			// A picture not yet kept draws at half opacity; progress 100 is the only value that
			// gives full opacity.
			image.setAlpha(pics.get(position).progress == 100 ? 1f : 0.5f);
		}
		return image;
	}
}
