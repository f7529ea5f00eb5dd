package unnamed;

import cn.zhui.client3298892.HtmlModeActivity;

/**
 * The HTML mode screen that a setup task prepares.
 */
public final class HtmlModeHost {
	public final HtmlModeActivity activity;

	public HtmlModeHost(HtmlModeActivity activity) {
		this.activity = activity;
	}

	/** Finds the screen's views, sets up its web view and loads the start page. */
	public void setUp() {
		new HtmlModeSetupTask(this).run();
	}
}
