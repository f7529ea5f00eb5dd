package unnamed;

import java.io.Serializable;

/**
 * An image shown in a form, named by its source id on the server.
 */
public final class ImageItem implements Serializable {
	public String sourceId;

	ImageItem(String sourceId) {
		this.sourceId = sourceId;
	}
}
