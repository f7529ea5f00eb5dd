package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The order cart as the server makes it from the cart: the shops with their goods, delivery options
 * and coupons; the receiver (null when none is chosen) and whether any is saved; the order's
 * identity and the cart's own action link.
 */
public final class OrderCartInfo {
	public ApiResult status;
	public String cartId;
	public String orderIdentity;
	public boolean hasReceivers;
	public Object receiver;
	public ActionItem action;
	public JSONArray shops;

	public OrderCartInfo(String body) throws Exception {
		JSONObject json = new JSONObject(body);
		status = new ApiResult(json.getJSONObject("StatusInfo"));
		cartId = json.optString("CartID");
		orderIdentity = json.optString("OrderIdentity");
		hasReceivers = json.optBoolean("HasReceivers");
		receiver = json.has("Receiver") ? new ReceiverAddress(json.getJSONObject("Receiver")) : null;
		action = json.has("Action") ? new ActionItem(json.getJSONObject("Action")) : null;
		shops = json.optJSONArray("Shops") == null ? new JSONArray() : json.getJSONArray("Shops");
	}

	/** A shop's delivery options: the first is the one chosen; each count is the seller's id. */
	public static ArrayList<CartItemInfo> options(JSONObject shop) {
		ArrayList<CartItemInfo> options = new ArrayList<CartItemInfo>();
		JSONArray given = shop.optJSONArray("Options");
		for (int i = 0; given != null && i < given.length(); i++) {
			CartItemInfo option = new CartItemInfo(null);
			option.count = shop.optInt("SellerId");
			option.code = given.optJSONObject(i).optString("Code");
			option.label = given.optJSONObject(i).optString("Label");
			options.add(option);
		}
		return options;
	}

	public static ArrayList<CouponItem> coupons(JSONObject shop) {
		return CouponItem.list(shop.optJSONArray("Coupons"));
	}

	public static ArrayList<CartItem> rows(JSONObject shop) {
		return CartItem.rows(shop);
	}
}
