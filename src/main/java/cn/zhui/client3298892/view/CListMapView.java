/*
 * Shows the server's places on a Baidu MapView, with a locate button and an overlay for the user's
 * own place. The constructor builds the map, button, location client and overlay, restores saved
 * map state, and starts load on a new thread. load posts MapSetupTask to the main thread when the
 * page has places, or a message otherwise. Window visibility changes resume or pause the map, and
 * detaching destroys it. The map view and popup view are static, so each new instance replaces
 * them for all instances.
 */
package cn.zhui.client3298892.view;

import java.util.ArrayList;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.LocationData;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationOverlay;
import com.baidu.mapapi.map.OverlayItem;

import cn.zhui.client3298892.BaseActivity;
import cn.zhui.client3298892.R;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.ApiClient;
import unnamed.MapDestroyListener;
import unnamed.MapLocateClickListener2;
import unnamed.MapLocationListener;
import unnamed.MapResumeListener;
import unnamed.MapSaveStateListener;
import unnamed.MapSetupTask;
import unnamed.MapViewPauseHelper;
import unnamed.MapViewRestoreHelper;
import unnamed.PageData;
import unnamed.PoiOverlay;

/**
 * The server's places as markers on a Baidu map, with a popup for the marker tapped and a button
 * that follows the user's own place.
 */
public final class CListMapView extends FrameLayout {
	/**
	 * Static: each constructor overwrites it, and getMapView and getMapController return the last
	 * map built.
	 */
	private static MapView mapView;
	/**
	 * Static and shared: it is set and read only through setPopupView and getPopupView.
	 */
	private static View popupView;
	private final BaseActivity activity;
	private final ActionItem item;
	private final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * This class never adds to it; the list is handed out through getOverlayItems.
	 */
	private final ArrayList<OverlayItem> overlayItems = new ArrayList<OverlayItem>();
	private final LocationClient locationClient;
	private final MyLocationOverlay locationOverlay;
	/**
	 * One LocationData instance is kept for the view's life and handed out through
	 * getLocationData.
	 */
	private final LocationData locationData = new LocationData();
	private final Button locateButton;
	private PageData pageData;
	private PoiOverlay overlay;
	/**
	 * -1 means no marker has been tapped.
	 */
	private int tappedIndex = -1;
	private boolean locating;

	public CListMapView(BaseActivity activity, ActionItem item) {
		super(activity);
		this.activity = activity;
		this.item = item;
		mapView = new MapView(activity);
		addView(mapView);
		locateButton = new Button(activity);
		locateButton.setText(R.string.my_location);
		locateButton.setBackgroundResource(R.drawable.common_location_off);
		locateButton.setOnClickListener(new MapLocateClickListener2(this));
		addView(locateButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		locationClient = new LocationClient(activity);
		// This class registers the listener but never starts the client itself.
		locationClient.registerLocationListener(new MapLocationListener(this));
		locationOverlay = new MyLocationOverlay(mapView);
		// The location overlay is on the map from the start, before any place is loaded.
		mapView.getOverlays().add(locationOverlay);
		// The state saver is registered on every build; saved state is restored only when the
		// activity holds some.
		activity.setStateSaver(new MapSaveStateListener(this));
		if (activity.getSavedState() != null) {
			new MapViewRestoreHelper(this).restoreMapState(activity.getSavedState());
		}
		new Thread(new Runnable() {
			public void run() {
				load();
			}
		}).start();
	}

	/** Loads the places, off the UI thread, and puts them on the map. */
	private void load() {
		try {
			// Only the first page is requested, in a single request.
			pageData = ApiClient.loadPage(activity, item, "", 1, 0, "");
			// A successful reply with no places is handled like a refusal and shows the server's
			// message.
			if (pageData.result.success && !pageData.items.isEmpty()) {
				handler.post(new MapSetupTask(this));
				// The return skips the message below, so only one of the two is ever posted.
				return;
			}
		} catch (Exception e) {
			ApiClient.logError("CListMapView", item.apiName, e);
		}
		// pageData is null only when the request threw before it was assigned, which gives the
		// network-error string; otherwise the server's message is shown.
		final String message = pageData == null ? activity.getString(R.string.networkError) : pageData.result.message;
		handler.post(new Runnable() {
			public void run() {
				ActionLauncher.showMessage(activity, message, null);
			}
		});
	}

	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);
		// Only VISIBLE resumes the map; INVISIBLE and GONE both pause it.
		if (visibility == VISIBLE) {
			new MapResumeListener(this).onRefresh();
		} else {
			new MapViewPauseHelper(this).pauseMap();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// The map is destroyed before the view is detached from the window.
		new MapDestroyListener(this).destroy();
		super.onDetachedFromWindow();
	}

	public static Activity getActivity(CListMapView view) {
		return view.activity;
	}

	public static MapView getMapView() {
		return mapView;
	}

	public static void setPopupView(View view) {
		popupView = view;
	}

	public static View getPopupView() {
		return popupView;
	}

	public static Handler getHandler(CListMapView view) {
		return view.handler;
	}

	public static PageData getPageData(CListMapView view) {
		return view.pageData;
	}

	public static MapController getMapController(CListMapView view) {
		// Uses the static map, the last one built, whatever view is passed.
		return mapView.getController();
	}

	public static void setOverlay(CListMapView view, PoiOverlay overlay) {
		view.overlay = overlay;
	}

	public static PoiOverlay getOverlay(CListMapView view) {
		return view.overlay;
	}

	public static ArrayList<OverlayItem> getOverlayItems(CListMapView view) {
		return view.overlayItems;
	}

	public static int getTappedIndex(CListMapView view) {
		return view.tappedIndex;
	}

	public static void setTappedIndex(CListMapView view, int index) {
		view.tappedIndex = index;
	}

	public static boolean isLocating(CListMapView view) {
		return view.locating;
	}

	public static void setLocating(CListMapView view, boolean locating) {
		view.locating = locating;
	}

	public static LocationClient getLocationClient(CListMapView view) {
		return view.locationClient;
	}

	/** Asks the location client for GPS fixes in Baidu's coordinates. */
	public static void configureLocation(CListMapView view) {
		// A new option object replaces any options set before, with GPS turned on.
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setCoorType("bd09ll");
		view.locationClient.setLocOption(option);
	}

	public static MyLocationOverlay getLocationOverlay(CListMapView view) {
		return view.locationOverlay;
	}

	public static LocationData getLocationData(CListMapView view) {
		return view.locationData;
	}

	public static View getLocateButton(CListMapView view) {
		return view.locateButton;
	}
}
