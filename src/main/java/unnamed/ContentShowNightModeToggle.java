/*
 * Menu handler that inverts the stored NightMode preference, gives the item a title for the new
 * state, and reloads the content from page 1 on a new thread.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MenuItem;

import cn.zhui.client3298892.R;
import cn.zhui.client3298892.view.ContentShowView;

public final class ContentShowNightModeToggle
  implements MenuItem.OnMenuItemClickListener
{
  public ContentShowNightModeToggle(ContentShowView contentshowview)
  {
	  this.view = contentshowview;
  }

  @Override
  public final boolean onMenuItemClick(MenuItem item)
  {
    SharedPreferences preferences = this.view.context.getSharedPreferences("htmlshow", Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = preferences.edit();
    boolean nightMode = preferences.getBoolean("NightMode", false);
    editor.putBoolean("NightMode", !nightMode);
    editor.commit();
    String title;
    // The title is chosen from the old value: if night mode was off, it is now on, so
    // strNightModeOn is shown.
    if (!nightMode)
      title = this.view.context.getString(R.string.strNightModeOn);
    else
      title = this.view.context.getString(R.string.strNightModeOff);
    item.setTitle(title);
    // CurrentPage is reset first so that ContentShowLoadTask starts a new page buffer.
    this.view.CurrentPage = 1;
    new Thread(this.view.loadContent).start();
    return false;
  }
  private ContentShowView view;
}
