/*
 * A refresh passes the view's held data to its grid helper's bind method; no new load is started
 * here.
 */
package unnamed;

import cn.zhui.client3298892.view.CListGridImgTxtView;

public final class CListGridRefreshCallback implements RefreshCallback {
	private CListGridImgTxtView view;

	public CListGridRefreshCallback(CListGridImgTxtView view) {
		this.view = view;
	}

	@Override
	public final void onRefresh() {
		CListGridImgTxtView.getGridHelper(this.view).bind(
				CListGridImgTxtView.getData(this.view));
	}
}
