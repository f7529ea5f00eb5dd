package unnamed;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * One page of a server list: its rows (items) or categories (feedItems), the filters offered over
 * it (header) and how many pages there are.
 */
public final class PageData {
	public ApiResult result;
	public String title;
	public ArrayList<ActionItem> header;
	public ArrayList<DataItem> items;
	public ArrayList<FeedItem> feedItems;
	public int pageCount;

	public PageData(String body) throws Exception {
		JSONObject json = new JSONObject(body);
		result = new ApiResult(json.getJSONObject("StatusInfo"));
		title = json.optString("Title");
		header = ActionItem.list(json.optJSONArray("Header"));
		items = DataItem.list(json.optJSONArray("Items"));
		feedItems = FeedItem.list(json.optJSONArray("Feeds"));
		pageCount = json.optInt("PageCount", 1);
	}
}
