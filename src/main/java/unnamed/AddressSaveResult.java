package unnamed;

import org.json.JSONObject;

/**
 * The answer to a new address: whether it was kept, and the id the server gave it.
 */
public final class AddressSaveResult {
	public ApiResult status;
	public int id;

	public AddressSaveResult(String body) throws Exception {
		JSONObject json = new JSONObject(body);
		status = new ApiResult(json.getJSONObject("StatusInfo"));
		id = json.optInt("Id");
	}
}
