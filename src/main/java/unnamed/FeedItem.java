package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A category of a list, with its picture; its id is the query part that selects it.
 */
public class FeedItem {
	public String id;
	public String title;
	public String imageUrl;

	FeedItem() {
	}

	static ArrayList<FeedItem> list(JSONArray array) {
		ArrayList<FeedItem> items = new ArrayList<FeedItem>();
		for (int i = 0; array != null && i < array.length(); i++) {
			JSONObject json = array.optJSONObject(i);
			FeedItem item = new FeedItem();
			item.id = json.optString("Id");
			item.title = json.optString("Title");
			item.imageUrl = json.optString("ImageUrl");
			items.add(item);
		}
		return items;
	}
}
