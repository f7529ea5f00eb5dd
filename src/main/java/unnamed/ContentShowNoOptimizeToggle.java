/*
 * Menu handler that flips the stored NoOptimize preference between 0 and 1, updates the item
 * title, and reloads the content from page 1 on a new thread; ContentShowLoadTask reads a
 * NoOptimize value when it builds its request.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MenuItem;

import cn.zhui.client3298892.R;
import cn.zhui.client3298892.view.ContentShowView;

public final class ContentShowNoOptimizeToggle
  implements MenuItem.OnMenuItemClickListener
{
  public ContentShowNoOptimizeToggle(ContentShowView contentshowview)
  {
	  this.view = contentshowview;
  }

  @Override
  public final boolean onMenuItemClick(MenuItem item)
  {
    SharedPreferences preferences = this.view.context.getSharedPreferences("htmlshow", Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = preferences.edit();
    // The default 0 becomes 1 on the first click and gives the strOffCacheNow title; the next
    // click returns it to 0 with strOnCacheNow.
    int noOptimize = (1 + preferences.getInt("NoOptimize", 0)) % 2;
    editor.putInt("NoOptimize", noOptimize);
    editor.commit();
    String title;
    if (noOptimize == 0)
      title = this.view.context.getString(R.string.strOnCacheNow);
    else
      title = this.view.context.getString(R.string.strOffCacheNow);
    item.setTitle(title);
    this.view.CurrentPage = 1;
    new Thread(this.view.loadContent).start();
    return false;
  }
  private ContentShowView view;
}
