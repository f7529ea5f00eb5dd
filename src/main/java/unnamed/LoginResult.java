package unnamed;

import org.json.JSONObject;

/**
 * The server's answer to a login: the login string that later requests carry, and who logged in.
 */
public final class LoginResult {
	public ApiResult status;
	public String loginString;
	public UserInfo userInfo;

	public LoginResult(String body) throws Exception {
		JSONObject json = new JSONObject(body);
		status = new ApiResult(json.getJSONObject("StatusInfo"));
		loginString = json.optString("LoginStr");
		userInfo = json.has("UserInfo") ? new UserInfo(json.getJSONObject("UserInfo")) : null;
	}
}
