package unnamed;

/**
 * One size of a picture kept by the server.
 */
public final class PicItem {
	public final String id;

	PicItem(String id) {
		this.id = id;
	}
}
