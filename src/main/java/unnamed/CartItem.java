package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One row of the order cart: goods (name set: its price and count, at most maxCount) or the summary
 * of a shop (name null: title, quantity, subtitle, amount, and whether it offers delivery options
 * and coupons; remark and status shown when their codes are not 0).
 */
public final class CartItem {
	public String name;
	public double price;
	public int itemId;
	public int maxCount;
	public String title;
	public int quantity;
	public String subtitle;
	public Price amount;
	public boolean hasOptions;
	public int shopId;
	public int remarkCode;
	public String remarkText;
	public int statusCode;
	public String statusText;

	/** The rows of a shop: its goods, then its summary. */
	static ArrayList<CartItem> rows(JSONObject shop) {
		ArrayList<CartItem> rows = new ArrayList<CartItem>();
		JSONArray goods = shop.optJSONArray("Items");
		for (int i = 0; goods != null && i < goods.length(); i++) {
			JSONObject line = goods.optJSONObject(i);
			CartItem item = new CartItem();
			item.name = line.optString("Name");
			item.price = line.optDouble("Price");
			item.itemId = line.optInt("ItemID");
			item.quantity = line.optInt("Count", 1);
			item.maxCount = line.optInt("MaxCount", 99999);
			item.shopId = shop.optInt("ShopId");
			rows.add(item);
		}
		CartItem summary = new CartItem();
		summary.title = shop.optString("Title");
		summary.quantity = shop.optInt("Quantity");
		summary.subtitle = shop.optString("Subtitle");
		summary.amount = new Price(shop.optString("Amount"));
		summary.hasOptions = shop.optJSONArray("Options") != null;
		summary.shopId = shop.optInt("ShopId");
		summary.remarkCode = shop.optInt("RemarkCode");
		summary.remarkText = shop.optString("RemarkText");
		summary.statusCode = shop.optInt("StatusCode");
		summary.statusText = shop.optString("StatusText");
		rows.add(summary);
		return rows;
	}
}
