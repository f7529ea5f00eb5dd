/*
 * Runnable posted from the load thread that passes an unsuccessful ApiResult, with the page's
 * activity, to the view's showResult on the handler's thread.
 */
package unnamed;

import cn.zhui.client3298892.view.ModulePageView;

final class ModulePageLoadResultPost implements Runnable{
	private ApiResult result;
	private ModulePageLoadTask loader;
	
	ModulePageLoadResultPost(ModulePageLoadTask loader, ApiResult result){
		this.loader = loader;
		this.result = result;
	}
	
	@Override
	public final void run(){
		this.loader.view.showResult(ModulePageView.getActivity(this.loader.view),result);
	}
}
