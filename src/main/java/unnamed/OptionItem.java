package unnamed;

import cn.zhui.client3298892.OptionListActivity;

/**
 * Menu entry: a label, plus a type that picks its click action.
 */
public final class OptionItem {
	String label = "";
	int type = 0;

	public OptionItem(OptionListActivity mycounponActivity, String str, int i) {
		this.label = str;
		this.type = i;
	}
}
