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
  public final boolean onMenuItemClick(MenuItem paramMenuItem)
  {
    SharedPreferences localSharedPreferences = this.view.context.getSharedPreferences("htmlshow", Context.MODE_PRIVATE);
    SharedPreferences.Editor localEditor = localSharedPreferences.edit();
    // The title reflects the new state, so reading false leads to the night-mode-on title.
    boolean bool = localSharedPreferences.getBoolean("NightMode", false);
    localEditor.putBoolean("NightMode", !bool);
    // Committed synchronously because ContentShowLoadTask reads NightMode on the reload thread.
    localEditor.commit();
    String str;
    if (!bool)
      str = this.view.context.getString(R.string.strNightModeOn);
    else
      str = this.view.context.getString(R.string.strNightModeOff);
    paramMenuItem.setTitle(str);
    // Resets to page 1 so the whole content is rebuilt in the new mode.
    this.view.CurrentPage = 1;
    new Thread(this.view.loadContent).start();
    return false;
  }
  private ContentShowView view;
}
