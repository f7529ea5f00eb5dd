/*
 * Scrolls the activity's tab bar by a total distance in steps sent to the UI thread, flagging
 * scrolling while it runs.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Process;

import cn.zhui.client3298892.BaseActivity;

public final class ProgressAsyncTask extends
		AsyncTask<Integer, Integer, Void> {
	private BaseActivity activity;

	public ProgressAsyncTask(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final Void doInBackground(Integer... params) {
		// params[0] is the total and params[1] the signed step, which must be nonzero; loop rounds
		// up, so 100 and 30 give 4 steps.
		int loop = params[0] / Math.abs(params[1]);
		if (params[0] % Math.abs(params[1]) != 0) {
			loop++;
		}
		for (int i = 0; i < loop; i++) {
			publishProgress(params[0], params[1], i + 1);
		}
		return null;
	}

	@Override
	protected final void onPostExecute(Void result) {
		BaseActivity.setScrolling(activity, false);
		super.onPostExecute(result);
	}

	@Override
	protected final void onProgressUpdate(Integer... values) {
		int remaining = values[0] - Math.abs(values[1]) * values[2];
		int offset = 0;
		if (values[1] < 0) {
			// The last step shrinks to fit: for 100 and 30 the offsets are 30, 30, 30, then 10,
			// negated when the step is negative.
			offset = (remaining > 0) ? values[1] : -(Math.abs(values[1]) - Math.abs(remaining));
		} else {
			offset = (remaining > 0) ? values[1] : (Math.abs(values[1]) - Math.abs(remaining));
		}
		BaseActivity.scrollTabBy(activity, offset);
	}

	@Override
	protected final void onPreExecute() {
		BaseActivity.setScrolling(activity, true);
		Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
		super.onPreExecute();
	}
}
