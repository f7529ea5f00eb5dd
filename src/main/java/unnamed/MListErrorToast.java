/*
 * Runnable that shows an exception's message as a short toast on the list view's activity;
 * MListLoadTask posts it when loading throws.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3298892.view.MListView;

final class MListErrorToast
  implements Runnable
{
  private MListLoadTask task;
  private Exception error;

  MListErrorToast(MListLoadTask task, Exception error)
  {
    this.task = task;
    this.error = error;
  }

  @Override
  public final void run()
  {
    Toast.makeText(MListView.getActivity(this.task.listView), this.error.getMessage(), Toast.LENGTH_SHORT).show();
  }
}
