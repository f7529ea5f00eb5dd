/*
 * Runnable that starts a data load for the given list view through MListView.loadData when run.
 */
package unnamed;

import cn.zhui.client3298892.view.MListView;

public final class MListLoadStarter implements Runnable
{
  private MListView listView;

  public MListLoadStarter(MListView listView)
  {
    this.listView = listView;
  }

  @Override
  public final void run()
  {
    MListView.loadData(this.listView);
  }
}
