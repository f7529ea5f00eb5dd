/*
 * Builds the photo picker grid from the view's AlbumSelection. The count is the number of paths
 * plus one, since position 0 is always the camera cell. Every other position p shows paths[p - 1],
 * so position 3 shows paths[2]. Each call builds a new 140 by 140 ImageView, decodes the whole
 * file, and marks a checked picture with a tab_selected background showing through 6-pixel
 * padding. A tap passes the index to WeShopAlbumView.choose.
 */
package unnamed;

import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.zhui.client3298892.R;
import cn.zhui.client3298892.view.WeShopAlbumView;

/**
 * The photo picker's grid: the camera first, then the pictures of the folder, each checked when
 * chosen; a tap chooses a picture, up to 9, or lets it go.
 */
public final class AlbumGridAdapter extends BaseAdapter {
	private final WeShopAlbumView view;

	public AlbumGridAdapter(WeShopAlbumView view) {
		this.view = view;
	}

	public final int getCount() {
		return WeShopAlbumView.getAlbumSelection(view).paths.size() + 1;
	}

	public final Object getItem(int position) {
		// The camera cell has no path, so position 0 gives null.
		return position == 0 ? null : WeShopAlbumView.getAlbumSelection(view).paths.get(position - 1);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(final int position, View cell, ViewGroup parent) {
		ImageView image = new ImageView(parent.getContext());
		image.setLayoutParams(new AbsListView.LayoutParams(140, 140));
		if (position == 0) {
			image.setImageResource(R.drawable.camera_cell);
			image.setOnClickListener(new PhotoCaptureClickListener(new AlbumHolder(view)));
			return image;
		}
		final WeShopAlbumView.AlbumSelection selection = WeShopAlbumView.getAlbumSelection(view);
		// Selection is read again on each call, so rows reflect the latest choices.
		image.setImageBitmap(BitmapFactory.decodeFile(selection.paths.get(position - 1)));
		image.setBackgroundResource(selection.checked.get(position - 1) ? R.color.tab_selected : 0);
		image.setPadding(6, 6, 6, 6);
		image.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				WeShopAlbumView.choose(view, position - 1);
			}
		});
		return image;
	}
}
