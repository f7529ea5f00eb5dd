package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import cn.zhui.client3298892.view.WeShopAroundView;

/**
 * Reloads the unfiltered shop list whenever the search box is emptied.
 */
public final class AroundSearchTextWatcher
  implements TextWatcher
{
  private WeShopAroundView view;

  public AroundSearchTextWatcher(WeShopAroundView paramWeShopAroundView)
  {
    this.view = paramWeShopAroundView;
  }

  @Override
  public final void afterTextChanged(Editable paramEditable)
  {
  }

  @Override
  public final void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
  }

  @Override
  public final void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
    // Each edit that leaves the box empty starts a fresh thread from page 1 with a blank keyword.
    if (paramCharSequence.length() <= 0)
    {
      WeShopAroundView.setKeyword(this.view, "");
      WeShopAroundView.setCurrentPage(this.view, 1);
      WeShopAroundView.getShops(this.view).clear();
      new Thread(WeShopAroundView.getLoadTask(this.view)).start();
    }
  }
}
