package unnamed;

/**
 * What a goods detail loads: the goods (itemId) and whether its pictures are loaded as well.
 */
public final class DetailRequest {
	public final Settings settings = new Settings();
	public final String itemId;

	/** How the detail is loaded. */
	public static final class Settings {
		public boolean showPictures = true;
	}

	public DetailRequest(String itemId) {
		this.itemId = itemId;
	}
}
