/*
 * Background task that moves the user info view a total distance in fixed steps. It publishes one
 * step about every 10 ms so that each move happens in onProgressUpdate.
 */
package unnamed;

import android.os.AsyncTask;

import cn.zhui.client3298892.view.WeShopUserInfoView;

public final class ProgressUpdateTask2 extends AsyncTask<Integer, Integer, Void> {

	private WeShopUserInfoView userInfoView;

	@Override
	protected final Void doInBackground(Integer... params) {

		return this.runProgressSteps(params);
	}

	@Override
	protected final void onPreExecute() {
		android.os.Process
				.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);

		super.onPreExecute();
	}

	/**
	 * The last step is trimmed to what remains. For total 25 and step -10, the third call gives 25
	 * - 30 = -5, so the move is -(10 - 5) = -5.
	 */
	@Override
	protected final void onProgressUpdate(Integer... values) {
		// 先获取总的步进数量
		int ProgressAlloc = Math.abs(values[1]) * (values[2]);
		// 然后计算剩余的移动单位
		int ProgressRemaing = values[0] - ProgressAlloc;
		// 重新计算移动的步伐值

		int Progress = values[1] < 0 ?
		// 步进为负数的情况
				ProgressRemaing > 0 ? values[1] :
						// 检查剩余的步伐值是否为负数，如果为负数，则判断是否需要修正
						-(Math.abs(values[1]) - Math.abs(ProgressRemaing))
				:
				// 步进为正数的情况
				ProgressRemaing > 0 ? values[1] : Math.abs(values[1])
						- Math.abs(ProgressRemaing);

		WeShopUserInfoView.moveBy(this.userInfoView, Progress);

	}

	private Void runProgressSteps(Integer... params) {

		// params[0] is the total distance and params[1] the signed step. A remainder adds one more
		// step, so 25 with step 10 gives 3 steps.
		int steps = params[0] / Math.abs(params[1]);

		if (params[0] % Math.abs(params[1]) != 0)
			steps = steps + 1;

		for (int ProgressCount = 0; ProgressCount < steps; ProgressCount++) {

			this.publishProgress(params[0], params[1], ProgressCount + 1);

			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

		return null;
	}

	ProgressUpdateTask2(WeShopUserInfoView userInfoView) {

		this.userInfoView = userInfoView;
	}

}
