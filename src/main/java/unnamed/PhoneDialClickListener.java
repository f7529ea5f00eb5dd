/*
 * Opens the dialer with the shop's phone number filled in, such as "tel:12345" for "12345"; DIAL
 * does not place the call. An empty number makes the tap do nothing.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.zhui.client3298892.view.WeShopAroundDetailView;

public final class PhoneDialClickListener implements View.OnClickListener {
	private ShopInfo shop;
	private WeShopAroundDetailView detailView;
	
	public PhoneDialClickListener(WeShopAroundDetailView detailView, ShopInfo shopInfo) {
		this.detailView = detailView;
		this.shop = shopInfo;
	}

	@Override
	public final void onClick(View v) {
		if (!shop.phone.equals("")) {
			Intent phoneIntent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + shop.phone));
			// NEW_TASK lets the dialer start as a task of its own.
			phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			WeShopAroundDetailView.getActivity(this.detailView).startActivity(phoneIntent);
		}
	}
}
