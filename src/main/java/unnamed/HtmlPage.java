package unnamed;

import org.json.JSONObject;

/**
 * A page that the server writes in HTML, such as a person's page or a post.
 */
public final class HtmlPage {
	public ApiResult result;
	public Content content = new Content();

	/** The page's HTML. */
	public static final class Content {
		public String html;
	}

	public HtmlPage(String body) throws Exception {
		JSONObject json = new JSONObject(body);
		result = new ApiResult(json.getJSONObject("StatusInfo"));
		content.html = json.optString("Html");
	}
}
