package unnamed;

import android.view.View;

import cn.zhui.client3298892.view.WeShopUserInfoView;

final class OrderCountUpdater implements Runnable {
    private OrderCountResult result;
    private OrderCountLoader task;

    OrderCountUpdater(OrderCountLoader task, OrderCountResult result) {
        this.task = task;
        this.result = result;
    }

    @Override
    public final void run() {
		// Runs on the UI thread. The loading indicator is hidden first, then each badge is
		// updated.
		WeShopUserInfoView.getLoadingView(this.task.userInfoView)
				.setVisibility(View.GONE);
		// A badge appears only for a positive count. Zero or negative hides it with GONE, so a
		// stale count from an earlier load disappears.
		if (this.result.firstCount > 0) {
	        WeShopUserInfoView.getFirstBadge(this.task.userInfoView).setVisibility(
	                View.VISIBLE);
	        // Appending "" turns the int into text, e.g. 3 becomes "3". TextView.setText(int)
	        // would treat the number as a resource id.
	        WeShopUserInfoView.getFirstBadge(this.task.userInfoView).setText(
	                this.result.firstCount + "");
		} else {
	        WeShopUserInfoView.getFirstBadge(this.task.userInfoView).setVisibility(
	                View.GONE);
		}
	        
		// The second through fifth badges follow the same show-or-hide rule.
		if (this.result.secondCount > 0) {
			WeShopUserInfoView.getSecondBadge(this.task.userInfoView).setVisibility(
					View.VISIBLE);
			WeShopUserInfoView.getSecondBadge(this.task.userInfoView).setText(
					this.result.secondCount + "");
		} else {
	        WeShopUserInfoView.getSecondBadge(this.task.userInfoView).setVisibility(
	                View.GONE);
		}
		if (this.result.thirdCount > 0) {
			WeShopUserInfoView.getThirdBadge(this.task.userInfoView).setVisibility(
					View.VISIBLE);
			WeShopUserInfoView.getThirdBadge(this.task.userInfoView).setText(
					this.result.thirdCount + "");
		} else {
	        WeShopUserInfoView.getThirdBadge(this.task.userInfoView).setVisibility(
	                View.GONE);
		}
		
        if (this.result.fourthCount > 0) {
			WeShopUserInfoView.getFourthBadge(this.task.userInfoView).setVisibility(
					View.VISIBLE);
			WeShopUserInfoView.getFourthBadge(this.task.userInfoView).setText(
					this.result.fourthCount + "");
		} else {
            WeShopUserInfoView.getFourthBadge(this.task.userInfoView).setVisibility(
                    View.GONE);
		}
        
        if (this.result.fifthCount > 0) {
			WeShopUserInfoView.getFifthBadge(this.task.userInfoView).setVisibility(
					View.VISIBLE);
			WeShopUserInfoView.getFifthBadge(this.task.userInfoView).setText(
					this.result.fifthCount + "");
		} else {
            WeShopUserInfoView.getFifthBadge(this.task.userInfoView).setVisibility(
                    View.GONE);
		}
    }
}
