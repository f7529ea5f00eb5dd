/*
 * Refresh callback that copies the title of the ApiResponse given at construction to the
 * ActionView's activity title bar when fired; a null title leaves the bar as it is.
 */
package unnamed;

import cn.zhui.client3298892.view.ActionView;

public final class ActionResultCallback implements RefreshCallback {
	
    private ActionView view;
    private ApiResponse result;

    public ActionResultCallback(ActionView actionView, ApiResponse result) 
    {
        this.view = actionView;
        this.result = result;
    }

    @Override
    public final void onRefresh() 
    {
        if (this.result.title != null ) {
        	ActionView.getActivity(this.view).setTitleBar(this.result.title , null);
        }
    }
}
