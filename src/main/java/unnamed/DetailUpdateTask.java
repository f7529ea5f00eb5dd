/*
 * Copies the loaded shop info into the detail screen's views, so it has to run on the UI thread.
 * Nothing happens while the shop info is null. Each text field of the shop info is compared with
 * equals, so each must be non-null. An empty string means "not given", which either leaves the
 * view as it was or shows a fallback.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3298892.R;
import cn.zhui.client3298892.view.WeShopAroundDetailView;

public final class DetailUpdateTask implements Runnable {
	private WeShopAroundDetailView view;

	public DetailUpdateTask(WeShopAroundDetailView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		// Update the shop info->detail
		if (WeShopAroundDetailView.getShopInfo(this.view) != null) {
			// 标题栏
			if (!WeShopAroundDetailView.getShopInfo(this.view).title.equals("")) {
				WeShopAroundDetailView.getTitleText(this.view).setText(WeShopAroundDetailView.getShopInfo(this.view).title);
				WeShopAroundDetailView.getActivity(this.view).setTitleBar(WeShopAroundDetailView.getShopInfo(this.view).title, null);
			} else {
				// With no title only the activity title is set, from a string resource; the title
				// text view keeps its old text.
				WeShopAroundDetailView.getActivity(this.view).setTitle(R.string.mod_common_index1_life_around_shop_detail);
			}

			// Update the shop's logo
			if (!WeShopAroundDetailView.getShopInfo(this.view).imageUrl.equals("")) {
				// The logo is requested at 70 by 70; with no image URL the logo view is left
				// unchanged.
				WeShopAroundDetailView.getActivity(this.view).imageLoader.loadImage(WeShopAroundDetailView.getActivity(this.view), WeShopAroundDetailView.getShopInfo(this.view).imageUrl, WeShopAroundDetailView.getLogoImage(this.view),
						70, 70, "", 0);
			}

			if (!WeShopAroundDetailView.getShopInfo(this.view).businessHours.equals("")) {
				WeShopAroundDetailView.getHoursText(this.view).setText("营业时间: " + WeShopAroundDetailView.getShopInfo(this.view).businessHours);
			} else {
				// With no hours the label is followed by fixed fallback text rather than being
				// left blank.
				WeShopAroundDetailView.getHoursText(this.view).setText("营业时间: 暂无");
			}
			if (!WeShopAroundDetailView.getShopInfo(this.view).summary.equals("")) {
				WeShopAroundDetailView.getSummaryText(this.view).setText(WeShopAroundDetailView.getShopInfo(this.view).summary);
			}
			// 店名
			if (!WeShopAroundDetailView.getShopInfo(this.view).name.equals("")) {
				WeShopAroundDetailView.getNameText(this.view).setText(WeShopAroundDetailView.getShopInfo(this.view).name);
			}
			// 电话
			if (!WeShopAroundDetailView.getShopInfo(this.view).phone.equals("")) {
				WeShopAroundDetailView.getPhoneText(this.view).setText(WeShopAroundDetailView.getShopInfo(this.view).phone);
			} else {
				WeShopAroundDetailView.getPhoneText(this.view).setText(R.string.operation_temporarily_unavailable);
			}
			// 具体信息
			if (!WeShopAroundDetailView.getShopInfo(this.view).detailUrl.equals("")) {
				// WebView loads the URL asynchronously, so the rest of this screen fills at once
				// while the detail page is still loading.
				WeShopAroundDetailView.getDetailWebView(this.view).loadUrl(WeShopAroundDetailView.getShopInfo(this.view).detailUrl);
			}
			// 地址
			if (!WeShopAroundDetailView.getShopInfo(this.view).address.equals("")) {
				WeShopAroundDetailView.getAddressText(this.view).setText(WeShopAroundDetailView.getShopInfo(this.view).address);
			}
			// 折扣
			switch (WeShopAroundDetailView.getShopInfo(this.view).badgeType) {
				case 1 :
					WeShopAroundDetailView.getDiscountLabel(this.view).setText("\u6298");

					WeShopAroundDetailView.getDiscountLabel(this.view).setBackgroundColor(this.view.getResources().getColor(R.color.weshop_locorange));
					break;
				default :
					WeShopAroundDetailView.getDiscountLabel(this.view).setVisibility(View.INVISIBLE);
			}
		}
	}
}
