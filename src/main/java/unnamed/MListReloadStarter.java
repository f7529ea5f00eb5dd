package unnamed;

import cn.zhui.client3298892.view.MListView;

/**
 * Makes the same loadData call as MListLoadStarter.
 */
public final class MListReloadStarter
  implements Runnable
{
  private MListView listView;

  public MListReloadStarter(MListView mlistview)
  {
    this.listView = mlistview;
  }
  @Override
  public final void run()
  {
    MListView.loadData(this.listView);
  }
}
