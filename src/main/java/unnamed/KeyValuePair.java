/*
 * Holds one public, mutable key string and value string, stored as given.
 */
package unnamed;

import cn.zhui.client3298892.view.ActionView;

public final class KeyValuePair {
	public String key;
	public String value;

	public KeyValuePair(ActionView view, String key, String value) {
		super();
		this.key = key;
		this.value = value;
	}
}
