package unnamed;

import org.json.JSONObject;

/**
 * The server's newest version: its number, what is new and where to download it.
 */
public final class UpdateResponse {
	public ApiResult status;
	public String versionNo;
	public String description;
	public String downloadUrl;

	public UpdateResponse(String body) throws Exception {
		JSONObject json = new JSONObject(body);
		status = new ApiResult(json.getJSONObject("StatusInfo"));
		versionNo = json.optString("VersionNo");
		description = json.optString("Description");
		downloadUrl = json.optString("DownloadUrl");
	}
}
