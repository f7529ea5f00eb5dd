/*
 * Inflates the map card layout into itself, stores each found view in the activity through its
 * static setters, and then calls loadCard.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3298892.MapCardActivity;
import cn.zhui.client3298892.R;

public final class MapCardView extends LinearLayout {
	public MapCardView(MapCardActivity activity, Context context) {
		super(context);
		inflate(context, R.layout.mapcardone, this);

		// Load the views
		MapCardActivity.setLogoView(activity, (ImageView) findViewById(R.id.ibLogo));
		MapCardActivity.setAddressView(activity, (TextView) findViewById(R.id.address));
		MapCardActivity.setWebsiteView(activity, (TextView) findViewById(R.id.website));
		MapCardActivity.setLatView(activity, (TextView) findViewById(R.id.lat));
		MapCardActivity.setLonView(activity, (TextView) findViewById(R.id.lon));
		MapCardActivity.setDialView(activity, (RelativeLayout) findViewById(R.id.dial));
		MapCardActivity.loadCard(activity);
	}
}
