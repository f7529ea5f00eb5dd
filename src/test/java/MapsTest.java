/*
 * Tests the Baidu and Google map screens, the place card opened from a marker, and the toasts
 * shown for map SDK errors. The map helper opens the Map screen and waits for its marker overlay,
 * and card builds on it by tapping a marker twice to start MapCardActivity. Tests reach the map
 * views, overlays, location clients and locate buttons through static getters on CListMapView and
 * CListGMapView. Location tests set a fix on the view's location client or change providers on the
 * shadow LocationManager, click the locate button and idle the main looper before checking the
 * camera, compass and button state.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.google.android.gms.maps.GoogleMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.zhui.client3298892.BaseActivity;
import cn.zhui.client3298892.MapCardActivity;
import cn.zhui.client3298892.MyApplication;
import cn.zhui.client3298892.R;
import cn.zhui.client3298892.main;
import cn.zhui.client3298892.view.CListGMapView;
import cn.zhui.client3298892.view.CListMapView;
import unnamed.LoadingDialog;
import unnamed.PoiOverlay;

/** The map lists, "my location" on both maps, the place card and the map SDK's errors. */
@RunWith(RobolectricTestRunner.class)
public class MapsTest {
	private main home;

	/**
	 * The server is created but not kept, because no test here changes its responses.
	 */
	@Before
	public void start() throws Exception {
		AppTestSupport.server();
		home = AppTestSupport.startHome().get();
	}

	/**
	 * Returns the first view of the type under the screen's decor view; get(0) fails the test at
	 * once if none exists.
	 */
	private static <T extends View> T only(BaseActivity screen, Class<T> type) {
		return AppTestSupport.views(screen.getWindow().getDecorView(), type).get(0);
	}

	/**
	 * Waits until getOverlay returns non-null, so callers can tap markers as soon as this returns.
	 */
	private BaseActivity map() throws Exception {
		BaseActivity map = AppTestSupport.screen(home, "Map");
		CListMapView view = only(map, CListMapView.class);
		AppTestSupport.waitFor(() -> CListMapView.getOverlay(view) != null);
		return map;
	}

	/**
	 * Marker 0 needs two taps: the first one shows its popup and the second starts the place card.
	 * The started intent is then built into a set-up MapCardActivity.
	 */
	private MapCardActivity card() throws Exception {
		BaseActivity map = map();
		PoiOverlay markers = CListMapView.getOverlay(only(map, CListMapView.class));
		markers.tap(0);
		markers.tap(0);
		Intent card = shadowOf(map).getNextStartedActivity();
		assertEquals(MapCardActivity.class.getName(), card.getComponent().getClassName());
		return Robolectric.buildActivity(MapCardActivity.class, card).setup().get();
	}

	@Test
	public void mapListCentresOnTheFirstPlaceAndAMarkersSecondTapOpensItsAction() throws Exception {
		BaseActivity map = map();
		// 39915000 is 39.915 degrees in the map's micro-degree units, with the view at zoom level
		// 14.
		assertEquals(39915000, CListMapView.getMapView().getMapCenter().getLatitudeE6());
		assertEquals(14, CListMapView.getMapView().getZoomLevel());
		PoiOverlay markers = CListMapView.getOverlay(only(map, CListMapView.class));
		assertEquals(2, markers.size());
		// The first tap on marker 1 only shows the popup with its name. The second tap shows a
		// LoadingDialog and starts the marker's action, an ActionItem with apiName news.
		markers.tap(1);
		assertEquals(View.VISIBLE, CListMapView.getPopupView().getVisibility());
		assertEquals("Fish hall", ((TextView) CListMapView.getPopupView().findViewById(R.id.map_popup_text)).getText().toString());
		markers.tap(1);
		assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog);
		assertEquals("news", ((unnamed.ActionItem) AppTestSupport.started(map).getSerializableExtra("ActionItem")).apiName);
	}

	@Test
	public void myLocationOnTheBaiduMapStartsTheClientFollowsItsFixAndStops() throws Exception {
		BaseActivity map = map();
		CListMapView view = only(map, CListMapView.class);
		// The fix is placed on the location client before the click, so starting the client moves
		// the centre to 39.95, read back as 39950000.
		BDLocation fix = new BDLocation();
		fix.setLatitude(39.95);
		fix.setLongitude(116.45);
		CListMapView.getLocationClient(view).setLocation(fix);
		View button = CListMapView.getLocateButton(view);
		// The first click starts the client, turns on the overlay's compass and switches the
		// background to the on drawable; the second stops the client and restores the off
		// drawable.
		button.performClick();
		AppTestSupport.waitFor(() -> CListMapView.getMapView().getMapCenter().getLatitudeE6() == 39950000);
		assertTrue(CListMapView.getLocationClient(view).isStarted());
		assertTrue(CListMapView.getLocationOverlay(view).isCompassEnable());
		assertEquals(R.drawable.common_location_on, shadowOf(button.getBackground()).getCreatedFromResId());
		button.performClick();
		shadowOf(map.getMainLooper()).idle();
		assertFalse(CListMapView.getLocationClient(view).isStarted());
		assertEquals(R.drawable.common_location_off, shadowOf(button.getBackground()).getCreatedFromResId());
	}

	@Test
	public void myLocationOnTheGoogleMapTurnsOnAndOffOrAsksForLocationServices() throws Exception {
		BaseActivity map = AppTestSupport.screen(home, "Google map");
		CListGMapView view = only(map, CListGMapView.class);
		GoogleMap google = CListGMapView.getMap(view);
		LocationManager locations = (LocationManager) map.getSystemService(Context.LOCATION_SERVICE);
		// With GPS and network both off, turning on my location still enables the layer but also
		// opens the location source settings screen.
		shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
		View button = CListGMapView.getLocateButton(view);
		button.performClick();
		shadowOf(map.getMainLooper()).idle();
		assertTrue(google.isMyLocationEnabled());
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(map).getNextStartedActivity().getAction());
		// The second click turns both the location layer and the compass off.
		button.performClick();
		shadowOf(map.getMainLooper()).idle();
		assertFalse(google.isMyLocationEnabled());
		assertFalse(google.getUiSettings().isCompassEnabled());

		// With GPS back on and a mock fix at 31.23, 121.47, a third click moves the camera to that
		// point (within 0.001) and turns the compass on.
		shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(31.23);
		here.setLongitude(121.47);
		CListGMapView.getClient(view).setMockLocation(here);
		button.performClick();
		shadowOf(map.getMainLooper()).idle();
		assertEquals(31.23, google.getCameraTarget().latitude, 0.001);
		assertTrue(google.getUiSettings().isCompassEnabled());
	}

	@Test
	public void myLocationOnTheGoogleMapTurnsOnBeforeAnyFix() throws Exception {
		BaseActivity map = AppTestSupport.screen(home, "Google map");
		CListGMapView view = only(map, CListGMapView.class);
		LocationManager locations = (LocationManager) map.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		CListGMapView.getLocateButton(view).performClick();
		shadowOf(map.getMainLooper()).idle();
		assertTrue(CListGMapView.getMap(view).isMyLocationEnabled());
		assertTrue(CListGMapView.getMap(view).getUiSettings().isCompassEnabled());
	}

	@Test
	public void placeCardShowsThePlaceAndDials() throws Exception {
		MapCardActivity card = card();
		// Idles first so the card has bound its fields before they are read.
		shadowOf(card.getMainLooper()).idle();
		assertEquals("Fruit stall", ((TextView) card.findViewById(R.id.name)).getText().toString());
		assertEquals("1 Market Street", ((TextView) card.findViewById(R.id.address)).getText().toString());
		assertEquals("https://www.example.com/fruit", ((TextView) card.findViewById(R.id.website)).getText().toString());
		assertEquals("010-5550101", ((TextView) card.findViewById(R.id.phone)).getText().toString());
		ImageView picture = card.findViewById(R.id.ibLogo);
		// Polls until the logo view holds a BitmapDrawable, which shows that the picture was
		// decoded and set.
		AppTestSupport.waitFor(() -> picture.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
		// ACTION_DIAL with a tel: URI from the shown phone number opens the dialer without placing
		// the call.
		card.findViewById(R.id.dial).performClick();
		Intent dial = shadowOf(card).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:010-5550101", dial.getDataString());
	}

	@Test
	public void mapSdkNetworkAndKeyErrorsShowTheirToast() throws Exception {
		// After the start-up work runs, permissionGranted is still false and the network error
		// toast has been shown.
		shadowOf(home.getMainLooper()).idle();
		assertFalse(MyApplication.instance.permissionGranted);
		assertTrue(ShadowToast.showedToast(home.getString(R.string.error_netwrok)));
		// The reset clears the first toast, so the count below covers only what the second
		// onCreate produces.
		ShadowToast.reset();
		ConnectivityManager connectivity = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, running onCreate again must produce exactly two new toasts.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		MyApplication.instance.onCreate();
		shadowOf(home.getMainLooper()).idle();
		assertEquals(2, ShadowToast.shownToastCount());
		assertNotNull(ShadowToast.getLatestToast());
	}
}
