/*
 * Reloads the unfiltered shop list whenever an edit leaves the search box empty: the keyword is
 * cleared, the page is reset to 1, the list is emptied and a load thread is started.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import cn.zhui.client3298892.view.WeShopAroundView;

public final class AroundSearchTextWatcher
  implements TextWatcher
{
  private WeShopAroundView view;

  public AroundSearchTextWatcher(WeShopAroundView view)
  {
    this.view = view;
  }

  @Override
  public final void afterTextChanged(Editable s)
  {
  }

  @Override
  public final void beforeTextChanged(CharSequence s, int start, int count, int after)
  {
  }

  @Override
  public final void onTextChanged(CharSequence s, int start, int before, int count)
  {
    // Only edits that leave zero characters reach this branch; typing text starts no load.
    if (s.length() <= 0)
    {
      WeShopAroundView.setKeyword(this.view, "");
      WeShopAroundView.setCurrentPage(this.view, 1);
      WeShopAroundView.getShops(this.view).clear();
      new Thread(WeShopAroundView.getLoadTask(this.view)).start();
    }
  }
}
