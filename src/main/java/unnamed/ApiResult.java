package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * The "StatusInfo" node of a server answer: success, message and the actions offered with it.
 */
public final class ApiResult implements Serializable {
	public boolean success;
	public String message;
	public ArrayList<ActionItem> actions;
	// true hides the retry entry after the actions
	public boolean retryDisabled;

	public ApiResult(JSONObject json) {
		success = json.optBoolean("Success");
		message = json.optString("Message");
		actions = ActionItem.list(json.optJSONArray("Actions"));
		retryDisabled = json.optBoolean("RetryDisabled");
	}
}
