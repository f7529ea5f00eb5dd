/*
 * Puts a Google MapView under a locate button and connects a LocationClient when the view is
 * built. The button's click listener and other helpers reach the map, button, client and locating
 * flag through static accessors. isLocationServiceEnabled reports whether GPS or network location
 * is switched on.
 */
package cn.zhui.client3298892.view;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.google.android.gms.location.LocationClient;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;

import cn.zhui.client3298892.BaseActivity;
import cn.zhui.client3298892.R;
import unnamed.ActionItem;
import unnamed.MapLocateClickListener;

/**
 * A Google map with a button that shows the user's own place, or asks for location services.
 */
public final class CListGMapView extends FrameLayout {
	/**
	 * Public, unlike the other fields, so the map can be reached directly.
	 */
	public final MapView mapView;
	private final BaseActivity activity;
	private final Button locateButton;
	private final LocationClient client;
	private boolean locating;

	public CListGMapView(BaseActivity activity, ActionItem item) {
		super(activity);
		this.activity = activity;
		mapView = new MapView(activity);
		addView(mapView);
		locateButton = new Button(activity);
		locateButton.setText(R.string.my_location);
		locateButton.setBackgroundResource(R.drawable.common_location_off);
		locateButton.setOnClickListener(new MapLocateClickListener(this));
		// Added after the map, so the FrameLayout draws the button on top of it.
		addView(locateButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		client = new LocationClient(activity);
		// The client starts connecting as soon as the view exists; connect returns before the
		// connection is made.
		client.connect();
	}

	public void startActivity(Intent intent) {
		// Starts intents through the owning activity.
		activity.startActivity(intent);
	}

	public static GoogleMap getMap(CListGMapView view) {
		return view.mapView.getMap();
	}

	public static View getLocateButton(CListGMapView view) {
		return view.locateButton;
	}

	public static boolean isLocating(CListGMapView view) {
		return view.locating;
	}

	public static void setLocating(CListGMapView view, boolean locating) {
		view.locating = locating;
	}

	/** Whether the device may find its place, by satellite or by network. */
	public static boolean isLocationServiceEnabled(CListGMapView view) {
		LocationManager manager = (LocationManager) view.activity.getSystemService(Context.LOCATION_SERVICE);
		// False only when both providers are off.
		return manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
				|| manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
	}

	public static LocationClient getClient(CListGMapView view) {
		return view.client;
	}
}
