package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3298892.view.ActionView;

/**
 * Maps a dialog choice index. Indices below the item count launch that item. The index equal to
 * the count loads in the background when retry is not disabled. The last choice finishes the activity.
 */
public final class ActionDialogClickListener implements DialogInterface.OnClickListener {
	private ActionView actionView;
	private ApiResult result;
	private CharSequence[] choices;

	public ActionDialogClickListener(ActionView actionView, ApiResult result,
			CharSequence[] choices) {
		this.actionView = actionView;
		this.result = result;
		this.choices = choices;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if (which < result.actions.size()) {
			ActionLauncher.launch(ActionView.getActivity(actionView),
					result.actions.get(which), null);
		} else if (which == result.actions.size() && result.retryDisabled == false) {
			ActionView.getProgressDialog(actionView).show();
			new Thread(ActionView.getLoadTask(actionView)).start();
		} else if (which == choices.length - 1) {
			ActionView.getActivity(actionView).finish();
		}
	}
}
