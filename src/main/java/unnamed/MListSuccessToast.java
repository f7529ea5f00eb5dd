package unnamed;

import android.widget.Toast;

import cn.zhui.client3298892.view.MListView;

/**
 * Posted when the result reports failure. Shows the server's message as a short toast.
 */
final class MListSuccessToast
  implements Runnable
{
  private MListLoadTask task;

  MListSuccessToast(MListLoadTask task)
  {
    this.task = task;
  }

  @Override
  public final void run()
  {
    Toast.makeText(MListView.getActivity(this.task.listView), MListView.getListResult(this.task.listView).result.message, Toast.LENGTH_SHORT).show();
  }
}
