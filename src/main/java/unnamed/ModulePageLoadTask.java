/*
 * Loads the module page on a worker thread. The view's loading flag guards it, so a second run
 * while one is in progress does nothing.
 */
package unnamed;

import cn.zhui.client3298892.view.ModulePageView;

public final class ModulePageLoadTask implements Runnable {
	final ModulePageView view;

	public ModulePageLoadTask(ModulePageView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		try {
			if (!ModulePageView.isLoading(this.view)) {
				ModulePageView.setLoading(this.view, true);

				ModulePageView.setPageData(this
						.view, ApiClient.loadModulePage(ModulePageView.getActivity(this.view), ModulePageView.getModuleId(this.view), ModulePageView.getModuleParams(this.view)));

				if (!ModulePageView.getPageData(this.view).result.success) {
					ApiResult r = ModulePageView.getPageData(this.view).result;
					ModulePageView.getResultHandler(this.view).post(new ModulePageLoadResultPost(this,r));
				} else {
					// On success the flag stays set here; ModulePageRefreshTask or the web
					// client's onPageFinished clears it later.
					ModulePageView.showPage(this.view);
					ModulePageView.getProgressDialog(this.view).dismiss();
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();

			// Clearing the flag before posting the error dialog lets its retry button start a new
			// load.
			ModulePageView.setLoading(this.view, false);

			ModulePageView.getProgressDialog(this.view).dismiss();
			ModulePageView.getErrorHandler(this.view).post(new ModulePageErrorDialog(this,ex));
		}
	}
}
