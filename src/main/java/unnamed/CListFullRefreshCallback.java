/*
 * Adapts the view to RefreshCallback: each refresh calls CListFullView.refresh on the view given
 * at construction.
 */
package unnamed;

import cn.zhui.client3298892.view.CListFullView;

public final class CListFullRefreshCallback implements RefreshCallback {
	private CListFullView view;

	public CListFullRefreshCallback(CListFullView view) {
		this.view = view;
	}

	@Override
	public final void onRefresh() {
		CListFullView.refresh(view);
	}
}
