/*
 * Parses one shop's detail reply; detail stays null when StatusInfo.Success is false or missing,
 * and a missing StatusInfo, or a missing Detail on success, throws.
 */
package unnamed;

import org.json.JSONObject;

/**
 * A shop near by in detail.
 */
public final class ShopDetailResult {
	public ShopInfo detail;

	public ShopDetailResult(String body) throws Exception {
		JSONObject json = new JSONObject(body);
		detail = json.getJSONObject("StatusInfo").optBoolean("Success") ? new ShopInfo(json.getJSONObject("Detail")) : null;
	}
}
