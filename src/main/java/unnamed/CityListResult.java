package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * The cities of one level under a province or city, and whether there are any to choose among.
 */
public final class CityListResult implements Serializable {
	public ApiResult status;
	public boolean hasNextLevel;
	public ArrayList<CityItem> cities;

	public CityListResult(String body) throws Exception {
		JSONObject json = new JSONObject(body);
		status = new ApiResult(json.getJSONObject("StatusInfo"));
		cities = CityItem.list(json.optJSONArray("Cities"));
		hasNextLevel = json.optBoolean("HasNextLevel");
	}
}
