/*
 * Menu item handler that closes the hosting activity's options menu.
 */
package unnamed;

import android.view.MenuItem;

import cn.zhui.client3298892.view.ContentShowView;

public final class ContentShowCloseMenu implements MenuItem.OnMenuItemClickListener
{
  public ContentShowCloseMenu(ContentShowView contentshowview)
  {
	  this.view = contentshowview;
  }

  @Override
  public final boolean onMenuItemClick(MenuItem item)
  {
    this.view.context.closeOptionsMenu();
    // Returning false leaves the click unconsumed, so the menu's normal item handling still runs.
    return false;
  }
  private ContentShowView view;
}
