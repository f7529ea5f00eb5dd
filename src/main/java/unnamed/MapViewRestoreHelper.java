/*
 * Restores the map view from CListMapView.getMapView using the given saved-state Bundle.
 */
package unnamed;

import android.os.Bundle;

import cn.zhui.client3298892.view.CListMapView;

public class MapViewRestoreHelper {
	public MapViewRestoreHelper(CListMapView mapView) {}

	public void restoreMapState(Bundle state) {
		CListMapView.getMapView().onRestoreInstanceState(state);
	}
}
