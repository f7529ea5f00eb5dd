package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Goods in a list: its pictures, its title (HTML), a line of information and the action that
 * opens it.
 */
public class GoodsInfo {
	public ArrayList<String> images = new ArrayList<String>();
	public String title;
	public TextInfo info;
	public ActionItem action;

	/** A line of text shown with goods. */
	public static final class TextInfo {
		private final String text;

		TextInfo(String text) {
			this.text = text;
		}

		public String getText() {
			return text;
		}
	}

	GoodsInfo(JSONObject json) {
		JSONArray pictures = json.optJSONArray("Images");
		for (int i = 0; pictures != null && i < pictures.length(); i++) {
			images.add(pictures.optString(i));
		}
		if (images.isEmpty()) {
			images.add("");
		}
		title = json.optString("Title");
		info = json.has("Info") ? new TextInfo(json.optString("Info")) : null;
		action = new ActionItem(json.optJSONObject("Action") == null ? new JSONObject() : json.optJSONObject("Action"));
	}
}
