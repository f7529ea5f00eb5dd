/*
 * Adapts the view to RetryCallback: each retry calls CListGridImgTxtView.reload on the view given
 * at construction.
 */
package unnamed;

import cn.zhui.client3298892.view.CListGridImgTxtView;

public final class CListGridRetryCallback implements RetryCallback {
	private CListGridImgTxtView view;
	
	public CListGridRetryCallback(CListGridImgTxtView view) {
		this.view = view;
	}
	
	@Override
	public final void onRetry() {
		CListGridImgTxtView.reload(view);
	}	
}
