/*
 * Click listener for a goods row that launches the row item's action on the list view's activity,
 * passing null as the third argument.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3298892.view.MListView;

final class MListItemClick
  implements View.OnClickListener
{
  private MListAdapter adapter;
  private GoodsInfo item;

  MListItemClick(MListAdapter adapter, GoodsInfo item)
  {
    this.adapter = adapter;
    this.item = item;
  }

  @Override
  public final void onClick(View view)
  {
	  ActionLauncher.launch(MListView.getActivity(this.adapter.listView), this.item.action, null);
  }
}
