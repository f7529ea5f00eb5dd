package unnamed;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * The answer to a submitted order cart: the orders made (tids, by commas), whether they are to be
 * paid, and the ways to pay.
 */
public final class SubmitResult {
	public ApiResult status;
	public boolean needPay;
	public String tids;
	public ArrayList<ActionItem> payTypes;

	public SubmitResult(String body) throws Exception {
		JSONObject json = new JSONObject(body);
		status = new ApiResult(json.getJSONObject("StatusInfo"));
		needPay = json.optBoolean("NeedPay");
		tids = json.optString("TIDs");
		payTypes = ActionItem.list(json.optJSONArray("PayTypes"));
	}
}
