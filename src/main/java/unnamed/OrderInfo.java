package unnamed;

import org.json.JSONObject;

/**
 * How an order is delivered and paid, and its total.
 */
public final class OrderInfo {
	public String deliveryMethod;
	public String payMethod;
	public String totalPrice;

	OrderInfo(JSONObject json) {
		deliveryMethod = json.optString("DeliveryMethod");
		payMethod = json.optString("PayMethod");
		totalPrice = json.optString("TotalPrice");
	}
}
