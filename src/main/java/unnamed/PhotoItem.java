package unnamed;

import java.io.Serializable;

/**
 * A buyer's photo of goods, with the buyer's user id.
 */
public final class PhotoItem implements Serializable {
	public long uid;
	public String imageUrl;

	PhotoItem(long uid, String imageUrl) {
		this.uid = uid;
		this.imageUrl = imageUrl;
	}
}
