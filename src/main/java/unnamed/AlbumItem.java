package unnamed;

/**
 * An entry of the photo picker's upload strip: a picture (type 1) at path, or the strip's end.
 */
public final class AlbumItem {
	public final int type;
	public final String path;

	public AlbumItem(int type, String path) {
		this.type = type;
		this.path = path;
	}
}
