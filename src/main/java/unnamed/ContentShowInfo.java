package unnamed;

import org.json.JSONObject;

/**
 * One page of an article from the server: its HTML, how many pages there are, and where the
 * original is.
 */
public final class ContentShowInfo {
	public ApiResult result;
	public ArticleInfo article;
	public String html;
	public int pageCount;
	public String orgUrl;
	public String webUrl;

	public ContentShowInfo(String body) throws Exception {
		JSONObject json = new JSONObject(body);
		result = new ApiResult(json.getJSONObject("StatusInfo"));
		article = new ArticleInfo(json.optString("Title"));
		html = json.optString("Html");
		pageCount = json.optInt("PageCount", 1);
		orgUrl = json.optString("OrgUrl");
		webUrl = json.optString("WebUrl");
	}
}
