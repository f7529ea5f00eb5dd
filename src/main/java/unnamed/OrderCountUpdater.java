/*
 * Applies a successful order count result on the UI thread, after OrderCountLoader posts it. The
 * loading view is hidden first. Then each of the five badges (unpaid, paid, shipped, received and
 * refunds) is shown with its count when that count is above zero and hidden otherwise, so zero and
 * negative counts show no badge.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3298892.view.WeShopUserInfoView;

/**
 * Holds the loader only to reach its user-info view.
 */
final class OrderCountUpdater implements Runnable {
    private OrderCountResult result;
    private OrderCountLoader task;

    OrderCountUpdater(OrderCountLoader task, OrderCountResult result) {
        this.task = task;
        this.result = result;
    }

    @Override
    public final void run() {
		WeShopUserInfoView.getLoadingView(this.task.userInfoView)
				.setVisibility(View.GONE);
		if (this.result.unpaidCount > 0) {
	        WeShopUserInfoView.getUnpaidBadge(this.task.userInfoView).setVisibility(
	                View.VISIBLE);
	        // The count is turned into a string because TextView.setText(int) would treat the
	        // number as a resource id; for example, 3 becomes "3".
	        WeShopUserInfoView.getUnpaidBadge(this.task.userInfoView).setText(
	                this.result.unpaidCount + "");
		} else {
	        WeShopUserInfoView.getUnpaidBadge(this.task.userInfoView).setVisibility(
	                View.GONE);
		}
	        
		if (this.result.paidCount > 0) {
			WeShopUserInfoView.getPaidBadge(this.task.userInfoView).setVisibility(
					View.VISIBLE);
			WeShopUserInfoView.getPaidBadge(this.task.userInfoView).setText(
					this.result.paidCount + "");
		} else {
	        WeShopUserInfoView.getPaidBadge(this.task.userInfoView).setVisibility(
	                View.GONE);
		}
		if (this.result.shippedCount > 0) {
			WeShopUserInfoView.getShippedBadge(this.task.userInfoView).setVisibility(
					View.VISIBLE);
			WeShopUserInfoView.getShippedBadge(this.task.userInfoView).setText(
					this.result.shippedCount + "");
		} else {
	        WeShopUserInfoView.getShippedBadge(this.task.userInfoView).setVisibility(
	                View.GONE);
		}
		
        if (this.result.receivedCount > 0) {
			WeShopUserInfoView.getReceivedBadge(this.task.userInfoView).setVisibility(
					View.VISIBLE);
			WeShopUserInfoView.getReceivedBadge(this.task.userInfoView).setText(
					this.result.receivedCount + "");
		} else {
            WeShopUserInfoView.getReceivedBadge(this.task.userInfoView).setVisibility(
                    View.GONE);
		}
        
        if (this.result.refundsCount > 0) {
			WeShopUserInfoView.getRefundsBadge(this.task.userInfoView).setVisibility(
					View.VISIBLE);
			WeShopUserInfoView.getRefundsBadge(this.task.userInfoView).setText(
					this.result.refundsCount + "");
		} else {
            WeShopUserInfoView.getRefundsBadge(this.task.userInfoView).setVisibility(
                    View.GONE);
		}
    }
}
