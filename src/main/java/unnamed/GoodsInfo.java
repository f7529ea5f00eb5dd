/*
 * Parses one goods entry of a list answer; list builds one per element of an array and returns an
 * empty list for a null array.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Goods in a list: its pictures, its title (HTML), a line of information and the action that
 * opens it.
 */
public final class GoodsInfo implements java.io.Serializable {
	public ArrayList<String> images = new ArrayList<String>();
	public String title;
	public TextInfo info;
	public Price price;
	public ActionItem action;

	/** A line of text shown with goods. */
	public static final class TextInfo implements java.io.Serializable {
		private final String text;

		TextInfo(String text) {
			this.text = text;
		}

		public String getText() {
			return text;
		}
	}

	static ArrayList<GoodsInfo> list(JSONArray array) {
		ArrayList<GoodsInfo> goods = new ArrayList<GoodsInfo>();
		for (int i = 0; array != null && i < array.length(); i++) {
			// An element that is not an object gives null here, and the constructor then throws on
			// it.
			goods.add(new GoodsInfo(array.optJSONObject(i)));
		}
		return goods;
	}

	GoodsInfo(JSONObject json) {
		JSONArray pictures = json.optJSONArray("Images");
		for (int i = 0; pictures != null && i < pictures.length(); i++) {
			images.add(pictures.optString(i));
		}
		// Keeps images from ever being empty: with no "Images" it holds the single entry "".
		if (images.isEmpty()) {
			images.add("");
		}
		title = json.optString("Title");
		// info is null only when the answer has no "Info" key.
		info = json.has("Info") ? new TextInfo(json.optString("Info")) : null;
		price = new Price(json.optString("Price", "0.00"));
		action = new ActionItem(json.optJSONObject("Action") == null ? new JSONObject() : json.optJSONObject("Action"));
	}
}
