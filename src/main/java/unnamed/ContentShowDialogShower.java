/*
 * Runnable that creates and shows a dialog from the stored builder when run; of its constructor
 * arguments, only the builder is kept.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3298892.view.ContentShowView;

public final class ContentShowDialogShower implements Runnable
{
  public ContentShowDialogShower(ContentShowView contentshowView, AlertDialog.Builder builder)
  {
    this.builder = builder;
  }

  @Override
  public final void run()
  {
    this.builder.create().show();
  }
  private AlertDialog.Builder builder;
}
