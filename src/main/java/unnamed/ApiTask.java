package unnamed;

import android.os.AsyncTask;

import cn.zhui.client3298892.BaseActivity;

/**
 * Opens an action's screen from the UI thread once the tasks before it have run: mode 1 for a
 * result (60234) to the activity, 0 without.
 */
public final class ApiTask extends AsyncTask {
	private final BaseActivity activity;
	private final ActionItem action;
	private final int mode;

	public ApiTask(BaseActivity activity, ActionItem action, int mode, InnerItem innerItem, Object container, Object layoutParams) {
		this.activity = activity;
		this.action = action;
		this.mode = mode;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return null;
	}

	@Override
	protected final void onPostExecute(Object result) {
		ActionLauncher.launchInMode(activity, action, mode);
	}
}
