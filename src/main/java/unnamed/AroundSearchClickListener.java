/*
 * Prepares the search box for typing when it is tapped: it shows the cursor, removes the hint and
 * hides the search icon.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3298892.view.WeShopAroundView;

public final class AroundSearchClickListener
  implements View.OnClickListener
{
  private WeShopAroundView view;

  public AroundSearchClickListener(WeShopAroundView view)
  {
    this.view = view;
  }

  @Override
  public final void onClick(View v)
  {
    WeShopAroundView.getSearchInput(this.view).setCursorVisible(true);
    WeShopAroundView.getSearchInput(this.view).setHint(null);
    WeShopAroundView.getSearchIcon(this.view).setVisibility(View.GONE);
  }
}
