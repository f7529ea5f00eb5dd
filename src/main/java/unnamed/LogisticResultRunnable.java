/*
 * Runs on the main thread after LogisticLoadRunnable has its answer. It clears the steps layout,
 * then either reports the failure or shows the tabs and adds one padded line for each step. A null
 * info means the request failed and shows the network error; an unsuccessful status shows the
 * server's message.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3298892.R;
import cn.zhui.client3298892.view.WeShopLogisticView;

/**
 * Shows the steps of the parcel whose tab was chosen, or why there are none (no answer: the network
 * error).
 */
final class LogisticResultRunnable implements Runnable {
	private final LogisticLoadRunnable load;
	private final LogisticInfo info;

	LogisticResultRunnable(LogisticLoadRunnable load, LogisticInfo info) {
		this.load = load;
		this.info = info;
	}

	@Override
	public final void run() {
		WeShopLogisticView view = load.parent.view;
		LinearLayout steps = (LinearLayout) view.findViewById(R.id.logistic_steps);
		// Cleared first, so a failed load leaves no steps from an earlier tab on screen.
		steps.removeAllViews();
		if (info == null || !info.status.success) {
			ActionLauncher.showMessage(WeShopLogisticView.getActivity(view), info == null
					? view.getContext().getString(R.string.networkError) : info.status.message, null);
			return;
		}
		WeShopLogisticView.showTabs(view, info.tabs);
		for (String step : info.steps) {
			TextView line = new TextView(view.getContext());
			// Padding is in pixels, 8 above and 8 below each step.
			line.setPadding(0, 8, 0, 8);
			line.setText(step);
			steps.addView(line);
		}
	}
}
