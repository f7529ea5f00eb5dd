/*
 * Resumes the map view shared through CListMapView when the host refreshes; the view argument is
 * not kept.
 */
package unnamed;

import cn.zhui.client3298892.view.CListMapView;

public final class MapResumeListener implements RefreshCallback {
  public MapResumeListener( CListMapView view ) {}
  
  @Override
  public final void onRefresh() {
    CListMapView.getMapView().onResume() ;
  }
}
