/*
 * Parses one seller's id and freight quote from JSON.
 */
package unnamed;

import org.json.JSONObject;

/**
 * One seller's freight quote.
 */
public final class FreightItem {
	public int sellerId;
	public FreightQuote quote;

	FreightItem(JSONObject json) {
		sellerId = json.optInt("SellerId");
		// A missing Quote object is parsed as an empty one, so quote is never null.
		quote = new FreightQuote(json.optJSONObject("Quote") == null ? new JSONObject() : json.optJSONObject("Quote"));
	}
}
