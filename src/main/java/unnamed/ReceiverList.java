/*
 * Parses the server's reply listing saved receiver addresses. A missing StatusInfo makes the
 * constructor throw, and a missing Receivers array yields an empty list.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * The receiver addresses one has saved.
 */
public final class ReceiverList implements Serializable {
	public ApiResult status;
	public ArrayList<ReceiverAddress> addresses;

	public ReceiverList(String body) throws Exception {
		JSONObject json = new JSONObject(body);
		status = new ApiResult(json.getJSONObject("StatusInfo"));
		addresses = ReceiverAddress.list(json.optJSONArray("Receivers"));
	}
}
