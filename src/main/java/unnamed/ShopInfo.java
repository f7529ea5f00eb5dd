package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A shop near by: its picture, name, hours, distance and discount badge (1: discount), and in
 * detail its title, summary, phone, address and web page.
 */
public final class ShopInfo implements Serializable {
	public int id;
	public String imageUrl;
	public String name;
	public String businessHours;
	public String distance;
	public int badgeType;
	public String title;
	public String summary;
	public String phone;
	public String address;
	public String detailUrl;

	ShopInfo(JSONObject json) {
		id = json.optInt("Id");
		imageUrl = json.optString("ImageUrl");
		name = json.optString("Name");
		businessHours = json.optString("BusinessHours");
		distance = json.optString("Distance");
		badgeType = json.optInt("BadgeType");
		title = json.optString("Title");
		summary = json.optString("Summary");
		phone = json.optString("Phone");
		address = json.optString("Address");
		detailUrl = json.optString("DetailUrl");
	}

	static ArrayList<ShopInfo> list(JSONArray array) {
		ArrayList<ShopInfo> shops = new ArrayList<ShopInfo>();
		for (int i = 0; array != null && i < array.length(); i++) {
			shops.add(new ShopInfo(array.optJSONObject(i)));
		}
		return shops;
	}
}
