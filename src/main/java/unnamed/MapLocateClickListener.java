/*
 * A click posts a MapLocateTask to the map view's queue, so the location toggle runs later on the
 * UI thread.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3298892.view.CListGMapView;

public final class MapLocateClickListener implements View.OnClickListener {
	final CListGMapView view;

	public MapLocateClickListener(CListGMapView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		this.view.mapView.post(new MapLocateTask(this));
	}
}
