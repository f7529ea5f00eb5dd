/*
 * Fetches one page of the full list on a worker thread. It calls ApiClient.loadGroup with the
 * view's api name, page number and list type, and stores the result on the view. A failed result
 * is then posted to the view's handler as a CListFullPostTask. An exception clears the loading
 * flag and posts an ErrorPostTask instead.
 */
package unnamed;

import cn.zhui.client3298892.view.CListFullView;

public final class CListFullLoadTask implements Runnable {
	/**
	 * Package-visible so that tasks posted from here can reach the view through this task.
	 */
	final CListFullView view;

	public CListFullLoadTask(CListFullView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		CListFullView.setLoading(view, true);
		try {
			CListFullView.setResult(view, ApiClient.loadGroup(
					CListFullView.getContext(view), CListFullView.getApiName(view),
					"", CListFullView.getPage(view), 0,
					CListFullView.getListType(view)));
			CListFullView.setLoading(view, false);
			// A failed result is posted for display with its message; success goes to
			// updateList.
			if (!CListFullView.getResult(view).result.success) {
				ApiResult result = CListFullView.getResult(view).result;
				String message = CListFullView.getResult(view).result.message;
				CListFullView.getHandler(view).post(new CListFullPostTask(this, result, message));
			} else {
				CListFullView.updateList(view);
			}
		} catch (Exception e) {
			CListFullView.setLoading(view, false);
			CListFullView.getHandler(view).post(new ErrorPostTask(this, e));
		}
	}
}
