/*
 * Removes a picked image from the upload list when its cell is tapped. For type 1 items it first
 * unchecks every album entry with the same path, so the two lists stay in step. Afterwards it
 * refreshes the item count, the "n/9" label and the upload adapter; the album adapter is refreshed
 * only when a checkmark may have changed.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3298892.view.WeShopAlbumView;

final class AlbumItemRemoveListener implements View.OnClickListener {
	private AlbumAdapter adapter;
	private int position;

	AlbumItemRemoveListener(AlbumAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		/*
		 * 取消相册列表中对应图片的勾选
		 */
		if (WeShopAlbumView.getUploadItems(this.adapter.view).get(position).type == 1) {
			for (int i = 0; i < WeShopAlbumView.getAlbumSelection(this.adapter.view).paths.size(); i++) {
				if ((WeShopAlbumView.getAlbumSelection(this.adapter.view).paths.get(i) + "").equals(WeShopAlbumView.getUploadItems(this.adapter.view).get(position).path)) {
					WeShopAlbumView.getAlbumSelection(this.adapter.view).checked.set(i, false);
				}
			}
			WeShopAlbumView.getAlbumAdapter(this.adapter.view).notifyDataSetChanged();
		}
		WeShopAlbumView.getUploadItems(this.adapter.view).remove(position);
		// The count is read after the removal, so 3 cells before the tap give 2.
		WeShopAlbumView.setItemCount(this.adapter.view, this.adapter.getCount());
		WeShopAlbumView.getCountLabel(this.adapter.view).setText(adapter.getCount() + "/9");
		WeShopAlbumView.getUploadAdapter(this.adapter.view).notifyDataSetChanged();
	}
}
