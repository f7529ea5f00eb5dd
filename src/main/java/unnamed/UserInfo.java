package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * Who is logged in: the user's id, name and picture.
 */
public final class UserInfo implements Serializable {
	public String userId;
	public String name;
	public String avatarUrl;

	public UserInfo(JSONObject json) {
		userId = json.optString("UserId");
		name = json.optString("Name");
		avatarUrl = json.optString("AvatarUrl");
	}
}
