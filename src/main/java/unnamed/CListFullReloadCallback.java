/*
 * Adapts the view to RetryCallback: each retry calls CListFullView.reload on the view given at
 * construction.
 */
package unnamed;

import cn.zhui.client3298892.view.CListFullView;

public final class CListFullReloadCallback implements RetryCallback {
	private CListFullView view;

	public CListFullReloadCallback(CListFullView view) {
		this.view = view;
	}

	@Override
	public final void onRetry() {
		CListFullView.reload(view);
	}
	
}
