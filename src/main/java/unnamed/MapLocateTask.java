/*
 * Toggles the map's my-location mode each time the locate button is clicked. Switching off
 * disables the my-location layer and the compass, shows the off drawable and clears the view's
 * locating flag. Switching on does the reverse. It then sends the user to the system location
 * settings if location service is off, or else may move the camera.
 */
package unnamed;

import android.content.Intent;
import android.provider.Settings;

import cn.zhui.client3298892.R;
import cn.zhui.client3298892.view.CListGMapView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;

final class MapLocateTask implements Runnable {
	private MapLocateClickListener listener;

	MapLocateTask(MapLocateClickListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		if (CListGMapView.isLocating(listener.view)) {
			CListGMapView.getMap(listener.view).setMyLocationEnabled(false);
			CListGMapView.getLocateButton(listener.view).setBackgroundResource(
					R.drawable.gmap_location_off);
			CListGMapView.getMap(listener.view).getUiSettings()
					.setCompassEnabled(false);
			CListGMapView.setLocating(listener.view, false);
		} else {
			CListGMapView.getMap(listener.view).setMyLocationEnabled(true);
			CListGMapView.getLocateButton(listener.view).setBackgroundResource(
					R.drawable.gmap_location_on);
			CListGMapView.getMap(listener.view).getUiSettings().setCompassEnabled(true);
			// The flag is set before the service check, so after the settings screen is opened,
			// the next tap switches the mode off.
			CListGMapView.setLocating(listener.view, true);
			if (!CListGMapView.isLocationServiceEnabled(listener.view)) {
				listener.view.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
			} else {
				// The camera moves only when a client exists, is connected and has a last location,
				// to that location at zoom 14.
				if (CListGMapView.getClient(listener.view) != null && CListGMapView.getClient(listener.view).isConnected()
						&& CListGMapView.getClient(listener.view).getLastLocation() != null) {
					// Show current location
					CListGMapView
							.getMap(listener.view)
							.animateCamera(
									CameraUpdateFactory.newLatLngZoom(
											new LatLng(
													CListGMapView.getClient(listener.view).getLastLocation().getLatitude(),
													CListGMapView.getClient(listener.view).getLastLocation().getLongitude()),
											14f));
				}
			}

		}
	}
}
