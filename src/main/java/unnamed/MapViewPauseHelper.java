/*
 * Pauses the map view returned by CListMapView's static getMapView.
 */
package unnamed;

import cn.zhui.client3298892.view.CListMapView;

public class MapViewPauseHelper {
	public MapViewPauseHelper(CListMapView mapView) {}

	public void pauseMap() {
		CListMapView.getMapView().onPause();
	}
}
