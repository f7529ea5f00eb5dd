/*
 * Runnable that reloads the given list view's data through MListView.loadData when run, in the
 * same way as MListLoadStarter.
 */
package unnamed;

import cn.zhui.client3298892.view.MListView;

public final class MListReloadStarter
  implements Runnable
{
  private MListView listView;

  public MListReloadStarter(MListView listView)
  {
    this.listView = listView;
  }
  @Override
  public final void run()
  {
    MListView.loadData(this.listView);
  }
}
