/*
 * Reads a MapItem from the "mapitem" extra and adds a MapCardView to the base container. The
 * static setters store child views for the getters to return; the name and phone labels are found
 * by id on each call instead. loadCard writes latitude and longitude straight into their labels,
 * then posts MapCardSetupTask to the main handler to run later.
 */
package cn.zhui.client3298892;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.MapCardSetupTask;
import unnamed.MapCardView;
import unnamed.MapItem;

/**
 * A place's card ("mapitem"): its map picture, name, address, website and phone, with a button that
 * dials it.
 */
public final class MapCardActivity extends BaseActivity {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private MapItem cardInfo;
	private ImageView logoView;
	private TextView addressView;
	private TextView websiteView;
	private TextView latView;
	private TextView lonView;
	private RelativeLayout dialView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Null when the intent lacks "mapitem"; loadCard and getCardInfo callers need it set.
		cardInfo = (MapItem) getIntent().getSerializableExtra("mapitem");
		((ViewGroup) findViewById(R.id.container)).addView(new MapCardView(this, this));
	}

	public static MapItem getCardInfo(MapCardActivity activity) {
		return activity.cardInfo;
	}

	public static int getImageWidth(MapCardActivity activity) {
		return activity.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getImageHeight(MapCardActivity activity) {
		// Half the screen width: a 1080-pixel-wide screen gives an image of 1080 by 540.
		return getImageWidth(activity) / 2;
	}

	/** The card's picture: the map around the place. */
	public static ImageView getMapImageView(MapCardActivity activity) {
		// Null until setLogoView has stored a view.
		return activity.logoView;
	}

	public static TextView getNameLabel(MapCardActivity activity) {
		// Looked up by id on each call rather than kept in a field.
		return (TextView) activity.findViewById(R.id.name);
	}

	public static TextView getAddressLabel(MapCardActivity activity) {
		return activity.addressView;
	}

	public static TextView getWebsiteLabel(MapCardActivity activity) {
		return activity.websiteView;
	}

	public static TextView getPhoneLabel(MapCardActivity activity) {
		return (TextView) activity.findViewById(R.id.phone);
	}

	public static View getDialButton(MapCardActivity activity) {
		return activity.dialView;
	}

	public static void setLogoView(MapCardActivity activity, ImageView view) {
		activity.logoView = view;
	}

	public static void setAddressView(MapCardActivity activity, TextView view) {
		activity.addressView = view;
	}

	public static void setWebsiteView(MapCardActivity activity, TextView view) {
		activity.websiteView = view;
	}

	public static void setLatView(MapCardActivity activity, TextView view) {
		activity.latView = view;
	}

	public static void setLonView(MapCardActivity activity, TextView view) {
		activity.lonView = view;
	}

	public static void setDialView(MapCardActivity activity, RelativeLayout view) {
		activity.dialView = view;
	}

	/** Shows where the place is, then fills the card. */
	public static void loadCard(MapCardActivity activity) {
		// Needs setLatView and setLonView to have run; these two labels are filled on the calling
		// thread, before anything is posted.
		activity.latView.setText(activity.cardInfo.latitude);
		activity.lonView.setText(activity.cardInfo.longitude);
		// Posting defers the setup to a later turn of the main loop, after this call returns.
		activity.handler.post(new MapCardSetupTask(activity));
	}
}
