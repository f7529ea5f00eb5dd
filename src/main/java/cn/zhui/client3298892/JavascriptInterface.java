package cn.zhui.client3298892;

/**
 * The bridge that the web app's pages see as "zhuievent" in their scripts; no page calls a method of it.
 */
public final class JavascriptInterface {
	public JavascriptInterface(HtmlModeActivity activity) {
	}
}
