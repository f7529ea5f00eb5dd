/*
 * A click performs the first action of the stored group, using the view's activity and the mode
 * taken from the view's params.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3298892.view.ActionView;

public final class ActionItemClickListener implements View.OnClickListener {
	private ActionView actionView;
	private ActionGroup group;

	public ActionItemClickListener(ActionView actionView, ActionGroup group) {
		this.actionView = actionView;
		this.group = group;
	}

	@Override
	public final void onClick(View v) {
		ActionView.performAction(actionView, ActionView.getActivity(actionView),
				group.actions.get(0), ActionView.getParams(actionView).mode);
	}

}
