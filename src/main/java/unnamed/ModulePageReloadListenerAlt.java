/*
 * A second retry callback with the same behavior: each onRetry reloads the module page through the
 * view.
 */
package unnamed;

import cn.zhui.client3298892.view.ModulePageView;

public final class ModulePageReloadListenerAlt implements RetryCallback {
	private ModulePageView view;
	
	public ModulePageReloadListenerAlt(ModulePageView view){
		this.view=view;
	}
	

	@Override
	public final void onRetry() {
		ModulePageView.reload(this.view);
	}
}
