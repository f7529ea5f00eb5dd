package unnamed;

import cn.zhui.client3298892.view.WeShopAlbumView;

/**
 * The photo picker's camera cell.
 */
final class AlbumHolder {
	final WeShopAlbumView albumView;

	AlbumHolder(WeShopAlbumView albumView) {
		this.albumView = albumView;
	}
}
