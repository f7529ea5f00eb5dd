package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A row of a list or a cell of a grid: its title, text and picture, and the actions it opens.
 */
public class DataItem implements Serializable {
	public String title;
	public String text;
	public String imageUrl;
	public ArrayList<ActionItem> actions;
	public Detail detail = new Detail();

	/** Where the item is, for a map. */
	public static final class Detail implements Serializable {
		public MapItem mapItem = new MapItem();
	}

	DataItem() {
	}

	DataItem(JSONObject json) {
		title = json.optString("Title");
		text = json.optString("Text");
		imageUrl = json.optString("ImageUrl");
		actions = ActionItem.list(json.optJSONArray("Actions"));
		JSONObject place = json.optJSONObject("MapItem");
		if (place != null) {
			detail.mapItem = new MapItem(place);
		}
	}

	static ArrayList<DataItem> list(JSONArray array) {
		ArrayList<DataItem> items = new ArrayList<DataItem>();
		for (int i = 0; array != null && i < array.length(); i++) {
			items.add(new DataItem(array.optJSONObject(i)));
		}
		return items;
	}
}
