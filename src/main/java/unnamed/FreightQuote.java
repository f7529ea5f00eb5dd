package unnamed;

import org.json.JSONObject;

/**
 * A freight quote: state 1 is priced (text: the way, price), -1 and 0 have no price (text: why).
 */
public final class FreightQuote {
	public int state;
	public String text;
	public Price price;

	FreightQuote(JSONObject json) {
		state = json.optInt("State");
		text = json.optString("Text");
		price = json.has("Price") ? new Price(json.optString("Price")) : null;
	}
}
