/*
 * Handles a tap in a menu whose first entries are the result's actions.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.zhui.client3298892.view.ModulePageView;

public final class ModulePageItemClickListener implements DialogInterface.OnClickListener {
	private ModulePageView view;
	private ApiResult result;
	private Context context;
	private CharSequence[] items;

	public ModulePageItemClickListener(ModulePageView view, ApiResult result, Context context, CharSequence[] menuItems ) {
		this.view = view; 
		this.result = result;
		this.context = context;
		this.items = menuItems;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// An index below the action count launches that action; the index just past them reloads
		// the page on a new thread unless retry is disabled. With 3 actions, taps 0 to 2 launch
		// and tap 3 reloads.
		if (which < this.result.actions.size()) {
			ActionItem item = this.result.actions.get(which);
			ActionLauncher.launch(this.context, item, null);
		} else if (which == this.result.actions.size() && !this.result.retryDisabled) {
			new Thread(ModulePageView.getLoadTask(this.view)).start();
		} else {
			CharSequence[] menuItems = this.items;
		}
	}
}
