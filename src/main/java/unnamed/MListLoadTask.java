/*
 * Runnable that fetches one page of goods, 20 per page, for the list view's action and stores the
 * result on the view. A failed result posts a toast with the server's message. A successful result
 * with items updates the paging state and refreshes the list, and an empty one leaves the list as
 * it is. Exceptions post MListErrorToast.
 */
package unnamed;

import cn.zhui.client3298892.view.MListView;

public final class MListLoadTask implements Runnable
{
	final MListView listView;

	public MListLoadTask(MListView listView)
	{
		this.listView = listView;
	}

	@Override
	public final void run()
	{
		try
		{
			MListView.setListResult(this.listView, ApiClient.getGoodsList(MListView.getActivity(this.listView),
					MListView.getActionItem(this.listView).actionParam, MListView.getPageIndex(this.listView), 20));
			if (!MListView.getListResult(this.listView).result.success)
				MListView.getUiHandler(this.listView).post(new MListSuccessToast(this));
			else if (MListView.getListResult(this.listView).items.size() > 0)
			{
				if (MListView.getListResult(this.listView).page != null)
				{
					MListView.setPageIndex(this.listView, MListView.getListResult(this.listView).page.pageIndex);
					MListView.setPageCount(this.listView, MListView.getListResult(this.listView).page.pageCount);
					// The last page is reached when the returned index equals the count, as on
					// page 3 of 3.
					if (MListView.getPageIndex(this.listView) == MListView.getPageCount(this.listView))
						MListView.getListView(this.listView).isLastPage = true;
					else
						MListView.getListView(this.listView).isLastPage = false;
				}
				MListView.refreshList(this.listView);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			MListView.getUiHandler(this.listView).post(new MListErrorToast(this, e));
		}
	}
}
