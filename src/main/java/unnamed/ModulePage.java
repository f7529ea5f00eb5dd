package unnamed;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A module page: HTML, or native content with a background colour and image.
 */
public final class ModulePage implements Serializable {
	public ApiResult result;
	public String html;
	public int backgroundColor;
	public String backgroundImage;

	public ModulePage(String json) throws JSONException {
		JSONObject page = new JSONObject(json);
		result = new ApiResult(page.getJSONObject("StatusInfo"));
		html = page.optString("Html");
		backgroundColor = (int) page.optLong("BackgroundColor");
		backgroundImage = page.optString("BackgroundImage");
	}
}
