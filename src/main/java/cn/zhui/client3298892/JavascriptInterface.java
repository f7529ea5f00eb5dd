package cn.zhui.client3298892;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActionItem;
import unnamed.ActionLauncher;

/**
 * What the web app's pages may ask of the app, as "zhuievent" in their scripts.
 */
public class JavascriptInterface {
	private final HtmlModeActivity activity;

	public JavascriptInterface(HtmlModeActivity activity) {
		this.activity = activity;
	}

	/** Opens the action described by json, an action item as the server writes it. */
	@android.webkit.JavascriptInterface
	public void openAction(String json) throws JSONException {
		final ActionItem item = new ActionItem(new JSONObject(json));
		activity.handler.post(new Runnable() {
			public void run() {
				ActionLauncher.launch(activity, item, null);
			}
		});
	}
}
