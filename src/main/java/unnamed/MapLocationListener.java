/*
 * Receives location fixes for the map view. Each fix has its latitude, longitude, radius and
 * direction copied into the view's location data, which then feeds the location overlay; the map
 * is refreshed and animated to the fix. Null fixes and POI callbacks are ignored.
 */
package unnamed;

import cn.zhui.client3298892.view.CListMapView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.platform.comapi.basestruct.GeoPoint;

public final class MapLocationListener implements BDLocationListener {
  private CListMapView view ;
  
  public MapLocationListener( CListMapView view_ ) {
    this.view = view_ ;
  }


  @Override
  public final void onReceivePoi( BDLocation location ) {}

  @Override
  public final void onReceiveLocation( BDLocation location ) {
    if( location != null ) {
      CListMapView.getLocationData( view ).latitude = location.getLatitude() ;
      CListMapView.getLocationData( view ).longitude = location.getLongitude() ;
      CListMapView.getLocationData( view ).accuracy = location.getRadius() ;
      CListMapView.getLocationData( view ).direction = location.getDerect() ;
      CListMapView.getLocationOverlay( view ).setData( CListMapView.getLocationData( view ) ) ;
      CListMapView.getMapView().refresh() ;
      
      // Coordinates become integer microdegrees, with the fraction truncated; for example, 31.25
      // gives 31250000. The handler's message with what set to 1 is passed along to animateTo.
      CListMapView.getMapController( view ).animateTo( new GeoPoint(( int )( CListMapView.getLocationData( view ).latitude * 1E6 ),
                                                              ( int )( CListMapView.getLocationData( view ).longitude * 1E6 )),
                                                              CListMapView.getHandler( view ).obtainMessage( 1 ) ) ;
    }
  }
}
