/*
 * Hands a new menu to the content view and reloads it, passing true only when OrgURL is non-empty;
 * OrgURL must not be null.
 */
package unnamed;

import android.view.Menu;

import cn.zhui.client3298892.view.ContentShowView;

public class ContentShowMenuHelper {
	public final ContentShowView contentView;

	public ContentShowMenuHelper(ContentShowView contentView) {
		this.contentView = contentView;
	}

	public void updateMenu(Menu menu) {
		this.contentView.mMenu = menu;
		this.contentView.reloadMenu(!this.contentView.OrgURL.equals(""));
	}
}
