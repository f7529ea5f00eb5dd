package unnamed;

import cn.zhui.client3298892.view.ModulePageView;

/**
 * Refresh callback that loads the module page again, as the reload menu does.
 */
public final class ModulePageRefreshListener implements RefreshCallback {
	private ModulePageView view;
	
	public ModulePageRefreshListener(ModulePageView view){
		this.view=view;
	}
	

	@Override
	public final void onRefresh() {
		ModulePageView.reload(this.view);
	}
}
