package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * A category of goods: its title and its goods (section.goodsList).
 */
public final class GoodsCategory implements Serializable {
	public String title;
	public Section section = new Section();

	/** The goods of a category. */
	public static final class Section implements Serializable {
		public ArrayList<GoodsInfo> goodsList;
	}

	GoodsCategory(JSONObject json) {
		title = json.optString("Title");
		section.goodsList = GoodsInfo.list(json.optJSONArray("Goods"));
	}
}
