/*
 * Tears down the map by stopping the location client, when one exists, and then destroying the map
 * view shared through CListMapView.
 */
package unnamed;

import cn.zhui.client3298892.view.CListMapView;

public final class MapDestroyListener implements DestroyCallback {
  private CListMapView view ;
  
  public MapDestroyListener( CListMapView view_ ) {
    this.view = view_ ;
  }

  @Override
  public final void destroy() {
    if( CListMapView.getLocationClient( view ) != null ) {
      CListMapView.getLocationClient( view ).stop() ;
    }
    CListMapView.getMapView().destroy() ;
  }
}
