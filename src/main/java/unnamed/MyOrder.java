package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One of my orders: its goods, title and state (subtitle), total, the actions its state allows
 * (the second asks to be confirmed), the seller (toUid) and where its detail is.
 */
public final class MyOrder {
	public int id;
	public String title;
	public String subtitle;
	public Price totalPrice;
	public ArrayList<OrderProduct> products = new ArrayList<OrderProduct>();
	public ArrayList<ActionItem> actions;
	public String toUid;
	public String detailUrl;

	MyOrder(JSONObject json) {
		id = json.optInt("Id");
		title = json.optString("Title");
		subtitle = json.optString("Subtitle");
		totalPrice = new Price(json.optString("TotalPrice"));
		JSONArray goods = json.optJSONArray("Products");
		for (int i = 0; goods != null && i < goods.length(); i++) {
			products.add(new OrderProduct(goods.optJSONObject(i)));
		}
		actions = ActionItem.list(json.optJSONArray("Actions"));
		toUid = json.optString("ToUid");
		detailUrl = json.optString("DetailUrl");
	}
}
