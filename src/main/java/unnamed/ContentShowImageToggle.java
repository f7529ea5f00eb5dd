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
  public final boolean onMenuItemClick(MenuItem paramMenuItem)
  {
    SharedPreferences localSharedPreferences = this.view.context.getSharedPreferences("htmlshow", Context.MODE_PRIVATE);
    SharedPreferences.Editor localEditor = localSharedPreferences.edit();
    // The default here is 1, so the first toggle turns images off: (1+1)%2 = 0.
    int i = (1 + localSharedPreferences.getInt("ShowImg", 1)) % 2;
    localEditor.putInt("ShowImg", i);
    // Committed before the reload thread starts.
    localEditor.commit();
    String str;
    if (i == 0)
      str = this.view.context.getString(R.string.strImgOff);
    else
      str = this.view.context.getString(R.string.strImgOn);
    paramMenuItem.setTitle(str);
    // Resets to page 1 so the content is rebuilt with the new setting.
    this.view.CurrentPage = 1;
    new Thread(this.view.loadContent).start();
    return false;
  }
  private ContentShowView view;
}
