/*
 * Runs a keyword search when the keyboard's search, next, go or done key is pressed. It hides the
 * keyboard, restores the hint if the box is empty, stores the keyword and, for a non-empty
 * keyword, reloads from page 1.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import cn.zhui.client3298892.R;
import cn.zhui.client3298892.view.WeShopAroundView;

public final class AroundSearchEditorListener
  implements TextView.OnEditorActionListener
{
  private WeShopAroundView view;

  public AroundSearchEditorListener(WeShopAroundView view)
  {
    this.view = view;
  }

  @Override
  public final boolean onEditorAction(TextView v, int actionId, KeyEvent event)
  {
    if ((actionId == EditorInfo.IME_ACTION_SEARCH) || (actionId == EditorInfo.IME_ACTION_NEXT) || (actionId == EditorInfo.IME_ACTION_GO) || (actionId == EditorInfo.IME_ACTION_DONE))
    {
      // The keyboard and cursor are changed only while the input method manager reports itself
      // active.
      if (this.view.inputMethodManager.isActive())
      {
        this.view.inputMethodManager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
        if (WeShopAroundView.getSearchInput(this.view).getText().toString().equals(""))
        {
          WeShopAroundView.getSearchInput(this.view).setHint(R.string.around_search_hint);
          WeShopAroundView.getSearchIcon(this.view).setVisibility(View.VISIBLE);
        }
        WeShopAroundView.getSearchInput(this.view).setCursorVisible(false);
      }
      WeShopAroundView.setKeyword(this.view, WeShopAroundView.getSearchInput(this.view).getText().toString());
      // An empty keyword starts no load here.
      if (!WeShopAroundView.getKeyword(this.view).equals(""))
      {
        WeShopAroundView.setCurrentPage(this.view, 1);
        WeShopAroundView.getShops(this.view).clear();
        new Thread(WeShopAroundView.getLoadTask(this.view)).start();
      }
      // Returning true consumes the action; any other action id returns false and gets default
      // handling.
      return true;
    }
    return false;
  }
}
