/*
 * A retry calls CListFullView.reload on the stored view, which is the same thing
 * CListFullReloadCallback does.
 */
package unnamed;

import cn.zhui.client3298892.view.CListFullView;

public final class CListFullRetryCallback implements RetryCallback {
	private CListFullView view;

	public CListFullRetryCallback(CListFullView view) {
		this.view = view;
	}

	@Override
	public final void onRetry() {
		CListFullView.reload(view);
	}	
}
