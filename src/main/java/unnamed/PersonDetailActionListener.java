/*
 * Retry callback for the person detail page that reloads it, passing the page's own activity to
 * the view's reload method.
 */
package unnamed;

import cn.zhui.client3298892.view.PersonDetailPageView;

public final class PersonDetailActionListener implements RetryCallback {
	private PersonDetailPageView view;

	public PersonDetailActionListener(PersonDetailPageView _view) {
		this.view = _view;
	}

	@Override
	public final void onRetry() {
		PersonDetailPageView.reload(this.view, PersonDetailPageView.getActivity(this.view));
	}

}
