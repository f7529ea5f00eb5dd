/*
 * Backs the cells of picked upload images for WeShopAlbumView. It keeps no list of its own and
 * reads the view's upload-item list on every call, so changes to that list show after
 * notifyDataSetChanged. Each cell loads its image by path for items of type 1, and a tap on a cell
 * removes its item through AlbumItemRemoveListener.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.zhui.client3298892.R;
import cn.zhui.client3298892.view.WeShopAlbumView;

public final class AlbumAdapter extends BaseAdapter {
	final WeShopAlbumView view;

	public AlbumAdapter(WeShopAlbumView view) {
		this.view = view;
	}

	@Override
	public final Object getItem(int position) {
		return WeShopAlbumView.getUploadItems(this.view).get(position);
	}

	@Override
	public final int getCount() {
		// The last element of the upload list is never counted, so a list of 4 entries gives 3
		// cells.
		return WeShopAlbumView.getUploadItems(this.view).size() - 1;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		AlbumItem currentItem = WeShopAlbumView.getUploadItems(this.view).get(position);
		if (currentItem != null) {
			ImageView imgView;
			// A recycled view is reused only when it carries the ImageView tag set below; one
			// without that tag is inflated fresh.
			if (convertView == null || convertView.getTag() == null) {
				LayoutInflater inflater = LayoutInflater.from(WeShopAlbumView.getActivity(this.view));
				convertView = inflater.inflate(R.layout.weshop_uploaditem, null);
				imgView = (ImageView) convertView.findViewById(R.id.weshop_upload_item_img);
				convertView.setTag(imgView);
			} else {
				imgView = (ImageView) convertView.getTag();
			}
			if (currentItem.type == 1) {
				WeShopAlbumView.getActivity(this.view).imageLoader.loadImage(WeShopAlbumView.getActivity(this.view), currentItem.path + "", imgView, null, 0, 0, null, 5);
			}
			// The listener keeps the position this cell was bound at, so a tap removes whatever
			// item sits at that index when it is tapped.
			convertView.setOnClickListener(new AlbumItemRemoveListener(this, position));
		}
		return convertView;
	}
}
