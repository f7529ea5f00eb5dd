package unnamed;

import org.json.JSONObject;

/**
 * Whether the server has the orders as paid.
 */
public final class PayCheckResult {
	public ApiResult status;
	public boolean paid;

	public PayCheckResult(String body) throws Exception {
		JSONObject json = new JSONObject(body);
		status = new ApiResult(json.getJSONObject("StatusInfo"));
		paid = json.optBoolean("Paid");
	}
}
