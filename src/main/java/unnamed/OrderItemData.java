package unnamed;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * A row of an order's detail: goods (product: the action that opens them) with their group,
 * name, more information, price, count and the actions on them; or, without product, the summary.
 */
public final class OrderItemData {
	public ActionItem product;
	public String imageUrl;
	public String groupName;
	public String name;
	public String moreInfo;
	public Price price;
	public int count;
	public ArrayList<ActionItem> actions;

	OrderItemData(JSONObject json) {
		product = json.has("Product") ? new ActionItem(json.optJSONObject("Product")) : null;
		imageUrl = json.optString("ImageUrl");
		groupName = json.optString("GroupName");
		name = json.optString("Name");
		moreInfo = json.optString("MoreInfo");
		price = new Price(json.optString("Price"));
		count = json.optInt("Count");
		actions = ActionItem.list(json.optJSONArray("Actions"));
	}
}
