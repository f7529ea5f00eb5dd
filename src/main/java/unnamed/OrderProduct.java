package unnamed;

import org.json.JSONObject;

/**
 * Goods in an order: picture, name, and the ids of the goods and of the order.
 */
public final class OrderProduct {
	public String image;
	public String name;
	public String itemId;
	public String orderId;

	OrderProduct(JSONObject json) {
		image = json.optString("Image");
		name = json.optString("Name");
		itemId = json.optString("ItemId");
		orderId = json.optString("OrderId");
	}
}
