package unnamed;

import org.json.JSONObject;

/**
 * What a payment needs from the server: the order for the payment plug-in, the key that checks the
 * plug-in's answer, and what is paid for (title).
 */
public final class PayResponse {
	public ApiResult status;
	public String orderInfo;
	public String signKey;
	public String title;

	public PayResponse(String body) throws Exception {
		JSONObject json = new JSONObject(body);
		status = new ApiResult(json.getJSONObject("StatusInfo"));
		orderInfo = json.optString("OrderInfo");
		signKey = json.optString("SignKey");
		title = json.optString("Title");
	}
}
