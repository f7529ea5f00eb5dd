package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A coupon: its type (0 none, 1 spend some to cut some, 2 an organisation's, 3 a shop's), the
 * amounts, who gives it, when it is valid, and the record of its sending when it was sent to one
 * (recordId, 0 when it was not).
 */
public final class CouponItem implements Serializable {
	public int type;
	public int id;
	public int recordId;
	public String title;
	public Source source;
	public Price minimum;
	public Price discount;
	public boolean selected;
	public boolean hasValidPeriod;
	public String startDate;
	public String endDate;
	public String amount;
	public String limit;
	public String expiry;
	public ActionItem action;

	/** Who gives the coupon. */
	public static final class Source implements Serializable {
		private final String name;

		Source(String name) {
			this.name = name;
		}

		public String getName() {
			return name;
		}
	}

	CouponItem(JSONObject json) {
		type = json.optInt("Type");
		id = json.optInt("Id");
		recordId = json.optInt("RecordId");
		title = json.optString("Title");
		source = json.has("Source") ? new Source(json.optString("Source")) : null;
		minimum = new Price(json.optString("Minimum", "0"));
		discount = json.has("Discount") ? new Price(json.optString("Discount")) : null;
		selected = json.optBoolean("Selected");
		hasValidPeriod = json.optBoolean("HasValidPeriod");
		startDate = json.optString("StartDate");
		endDate = json.optString("EndDate");
		amount = json.optString("Amount");
		limit = json.optString("Limit");
		expiry = json.optString("Expiry");
		action = json.has("Action") ? new ActionItem(json.optJSONObject("Action")) : null;
	}

	static ArrayList<CouponItem> list(JSONArray array) {
		ArrayList<CouponItem> coupons = new ArrayList<CouponItem>();
		for (int i = 0; array != null && i < array.length(); i++) {
			coupons.add(new CouponItem(array.optJSONObject(i)));
		}
		return coupons;
	}
}
