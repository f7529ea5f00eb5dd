/*
 * Retry callback that reloads the module page through the view's reload method when a retry is
 * requested.
 */
package unnamed;

import cn.zhui.client3298892.view.ModulePageView;

public final class ModulePageReloadListener implements RetryCallback {
	private ModulePageView view;
	
	public ModulePageReloadListener(ModulePageView view){
		this.view=view;
	}
	

	@Override
	public final void onRetry() {
		ModulePageView.reload(this.view);
	}
}
