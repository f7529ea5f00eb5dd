/*
 * Runnable that PersonDetailLoadTask posts to the UI handler to pass an unsuccessful ApiResult,
 * with the page's activity, to the view's showResult.
 */
package unnamed;

import cn.zhui.client3298892.view.PersonDetailPageView;

final class PersonDetailLoadResultPost implements Runnable {
	private PersonDetailLoadTask loader;
	private ApiResult result;

	PersonDetailLoadResultPost(PersonDetailLoadTask loader, ApiResult result) {
		this.loader = loader;
		this.result = result;
	}

	@Override
	public final void run() {
		this.loader.view.showResult(PersonDetailPageView.getActivity(this.loader.view), this.result);
	}
}
