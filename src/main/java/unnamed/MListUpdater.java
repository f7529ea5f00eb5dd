/*
 * Runnable that merges the latest goods result into the list view's items and binds them to its
 * adapter, creating the adapter the first time.
 */
package unnamed;

import cn.zhui.client3298892.view.MListView;

public final class MListUpdater
  implements Runnable
{
  private MListView listView;

  public MListUpdater(MListView listView)
  {
    this.listView = listView;
  }

  @Override
  public final void run()
  {
    // Pages after the first are appended to the current items, so 20 existing items plus 20 from
    // page 2 give 40; page 1 replaces the list.
    if (MListView.getPageIndex(this.listView) > 1)
      MListView.getItems(this.listView).addAll(MListView.getListResult(this.listView).items);
    else
      MListView.setItems(this.listView, MListView.getListResult(this.listView).items);
    if (MListView.getListAdapter(this.listView) == null)
    {
      MListView.setListAdapter(this.listView, new MListAdapter(this.listView, MListView.getActivity(this.listView), MListView.getAdapterCallback(this.listView), MListView.getItems(this.listView)));
      MListView.getListView(this.listView).setAdapter(MListView.getListAdapter(this.listView));
      return;
    }
    // Later runs reuse the adapter, pointing it at the current list before notifying it.
    MListView.getListAdapter(this.listView).items = MListView.getItems(this.listView);
    MListView.getListAdapter(this.listView).notifyDataSetChanged();
  }
}
