/*
 * Run through the map view's handler, this flips the locating state and applies it. Turning on
 * starts the client if needed, requests a fix, enables the compass and shows the on image. Turning
 * off stops the client, disables the compass and shows the off image.
 */
package unnamed;

import cn.zhui.client3298892.R;
import cn.zhui.client3298892.view.CListMapView;

final class LocationToggleTask implements Runnable {
  private MapLocateClickListener2 parent ;
  
  LocationToggleTask( MapLocateClickListener2 parent_ ) {
    this.parent = parent_ ;
  }
  
  @Override
  public final void run() {
    CListMapView.setLocating( parent.view, !CListMapView.isLocating( parent.view ) ) ;

    if( CListMapView.isLocating( parent.view ) ) {
      // The isStarted checks keep start and stop from being called again on a client that is
      // already in that state.
      if( !CListMapView.getLocationClient( parent.view ).isStarted() ) {
        CListMapView.getLocationClient( parent.view ).start() ;
      }

      CListMapView.configureLocation( parent.view ) ;
      CListMapView.getLocationClient( parent.view ).requestLocation() ;
      CListMapView.getLocationOverlay( parent.view ).enableCompass() ;
      CListMapView.getLocateButton( parent.view ).setBackgroundResource( R.drawable.common_location_on ) ;
    } else {
      if( CListMapView.getLocationClient( parent.view ).isStarted() ) {
        CListMapView.getLocationClient( parent.view ).stop() ;
      }
      CListMapView.getLocationOverlay( parent.view ).disableCompass() ;
      CListMapView.getLocateButton( parent.view ).setBackgroundResource( R.drawable.common_location_off ) ;
    }
  }
}
