package unnamed;

import cn.zhui.client3298892.view.ModulePageView;

/**
 * Refresh callback that re-runs the module page's refresh.
 */
public final class ModulePageRefreshListener implements RefreshCallback {
	private ModulePageView view;
	
	public ModulePageRefreshListener(ModulePageView view){
		this.view=view;
	}
	

	@Override
	public final void onRefresh() {
		ModulePageView.refresh(this.view);
	}
}
