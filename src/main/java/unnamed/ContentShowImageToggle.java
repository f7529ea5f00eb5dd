/*
 * Menu handler that flips the stored ShowImg preference between 1 and 0, gives the item the
 * matching title, and reloads the content from page 1 on a new thread.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MenuItem;

import cn.zhui.client3298892.R;
import cn.zhui.client3298892.view.ContentShowView;

public final class ContentShowImageToggle implements MenuItem.OnMenuItemClickListener
{
  public ContentShowImageToggle(ContentShowView contentshowview)
  {
	  this.view = contentshowview;
  }

  @Override
  public final boolean onMenuItemClick(MenuItem item)
  {
    SharedPreferences preferences = this.view.context.getSharedPreferences("htmlshow", Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = preferences.edit();
    // Adding 1 and taking the result mod 2 flips the value: the default 1 becomes 0, and 0 becomes
    // 1.
    int showImage = (1 + preferences.getInt("ShowImg", 1)) % 2;
    editor.putInt("ShowImg", showImage);
    // commit writes synchronously, so the new value is stored before the reload thread starts.
    editor.commit();
    String title;
    if (showImage == 0)
      title = this.view.context.getString(R.string.strImgOff);
    else
      title = this.view.context.getString(R.string.strImgOn);
    item.setTitle(title);
    this.view.CurrentPage = 1;
    new Thread(this.view.loadContent).start();
    return false;
  }
  private ContentShowView view;
}
