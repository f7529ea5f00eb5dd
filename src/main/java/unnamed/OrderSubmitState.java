package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The order form of goods bought at once: the goods, its price and count, the coupons that fit and
 * the delivery ways, each with the one chosen (amount: what it adds to the total, less than 0 for
 * a coupon), and the action that places the order.
 */
public final class OrderSubmitState {
	public ApiResult status;
	public String title;
	public double price;
	public int maxCount;
	public Coupons coupon = new Coupons();
	public Delivery delivery;
	public ActionItem action;

	/** A choice made: its title and what it adds to the total. */
	public static final class Choice {
		public String title;
		public String amount;

		Choice(JSONObject json) {
			title = json.optString("Title");
			amount = json.optString("Amount");
		}
	}

	/** The coupons that fit. */
	public static final class Coupons {
		public int count;
		public Choice selected;
		public ArrayList<CouponItem> items = new ArrayList<CouponItem>();
	}

	/** The delivery ways, each a title and a price. */
	public static final class Delivery {
		public Choice selected;
		public JSONArray options;
	}

	public OrderSubmitState(String body) throws Exception {
		JSONObject json = new JSONObject(body);
		status = new ApiResult(json.getJSONObject("StatusInfo"));
		title = json.optString("Title");
		price = json.optDouble("Price", 0);
		maxCount = json.optInt("MaxCount", 99999);
		JSONObject coupons = json.optJSONObject("Coupon");
		if (coupons != null) {
			coupon.items = CouponItem.list(coupons.optJSONArray("Items"));
			coupon.count = coupon.items.size();
			coupon.selected = coupons.has("Selected") ? new Choice(coupons.getJSONObject("Selected")) : null;
		}
		JSONObject ways = json.optJSONObject("Delivery");
		if (ways != null) {
			delivery = new Delivery();
			delivery.selected = ways.has("Selected") ? new Choice(ways.getJSONObject("Selected")) : null;
			delivery.options = ways.optJSONArray("Options");
		}
		action = json.has("Action") ? new ActionItem(json.getJSONObject("Action")) : null;
	}
}
