/*
 * Opens the phone dialer with the card's phone number prefilled as a tel: URI; ACTION_DIAL does
 * not place the call itself.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.zhui.client3298892.MapCardActivity;

final class MapCardDialClickListener implements View.OnClickListener {
	private MapCardSetupTask owner;

	MapCardDialClickListener(MapCardSetupTask owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		// The number is read at click time, not construction.
		Uri uri = Uri.parse("tel:"
				+ MapCardActivity.getCardInfo(owner.activity).phone);
		owner.activity.startActivity(new Intent(android.content.Intent.ACTION_DIAL, uri));
	}
}
