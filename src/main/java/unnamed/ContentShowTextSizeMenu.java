/*
 * Menu handler that opens a single-choice dialog for text size, preselects the option matching the
 * stored txtSize preference, and passes selections to ContentShowTextSizeChoice.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.view.MenuItem;

import cn.zhui.client3298892.R;
import cn.zhui.client3298892.view.ContentShowView;

public final class ContentShowTextSizeMenu
  implements MenuItem.OnMenuItemClickListener
{
  public ContentShowTextSizeMenu(ContentShowView contentshowview)
  {
    this.view = contentshowview;
  }

  @Override
  public final boolean onMenuItemClick(MenuItem item)
  {
    int size = this.view.context.getSharedPreferences("htmlshow", Context.MODE_PRIVATE).getInt("txtSize", android.R.style.TextAppearance_Small);
    // Maps the stored style id to a dialog index: Small is 0 and is also the default when nothing
    // is stored, Medium is 1, and any other value is 2.
    int choice = 0;
    if (size == android.R.style.TextAppearance_Small)
      choice = 0;
    else if (size == android.R.style.TextAppearance_Medium)
      choice = 1;
    else
      choice = 2;
    // The dialog that is shown is kept in view.dialog.
    this.view.dialog = new AlertDialog.Builder(this.view.context).setIcon(R.drawable.alert_dialog_icon).setTitle(R.string.strTextSize).setSingleChoiceItems(new CharSequence[] { this.view.context.getString(R.string.strNormal), this.view.context.getString(R.string.strBig), this.view.context.getString(R.string.strBigger) }, choice, new ContentShowTextSizeChoice(this)).show();
    return false;
  }
  final ContentShowView view;
}
