/*
 * Prepares the map for the view's page. It centers the map at zoom 14 on the first item's
 * coordinates and builds a PoiOverlay with a red pin for the items. It then adds the overlay's
 * markers and inflates a hidden popup, which PoiOverlay later moves and shows when a marker is
 * tapped.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import cn.zhui.client3298892.R;
import cn.zhui.client3298892.view.CListMapView;

import com.baidu.mapapi.map.MapView;
import com.baidu.platform.comapi.basestruct.GeoPoint;

public final class MapSetupTask implements Runnable {
  private CListMapView view ;

  public MapSetupTask( CListMapView view_ )  {
    this.view = view_ ;
  }

  @Override
  public final void run() {

    // This needs at least one item, and the first item must have numeric coordinates, because an
    // empty string makes parseDouble throw NumberFormatException. For example, 31.25 becomes
    // 31250000.
    GeoPoint location = new GeoPoint(( int )( Double.parseDouble( CListMapView.getPageData( view ).items.get( 0 ).detail.mapItem.latitude ) * 1E6 ), 
                                     ( int )( Double.parseDouble( CListMapView.getPageData( view ).items.get( 0 ).detail.mapItem.longitude ) * 1E6 )) ; 

    CListMapView.getMapController( view ).setZoom( 14 ) ;
    CListMapView.getMapController( view ).setCenter( location ) ;
    CListMapView.getMapController( view ).enableClick( true ) ;

    CListMapView.getMapView().setBuiltInZoomControls( true ) ;        

    Drawable marker = view.getResources().getDrawable( R.drawable.pin_red ) ;

    marker.setBounds( 0, 0, marker.getIntrinsicWidth(), marker.getIntrinsicHeight() ) ;
    CListMapView.setOverlay( view, new PoiOverlay( view, marker, CListMapView.getPageData( view ).items, 
                                          CListMapView.getMapView() ) ) ;

    CListMapView.getMapView().getOverlays().add( CListMapView.getOverlay( view ) ) ;
    // The PoiOverlay constructor fills the view's overlay item list, so this add has to come after
    // it.
    CListMapView.getOverlay( view ).addItem( CListMapView.getOverlayItems( view ) ) ;

    CListMapView.getMapView().refresh() ;

    CListMapView.setPopupView( CListMapView.getActivity( view ).getLayoutInflater().inflate( R.layout.poi_popup, null ) ) ;
    CListMapView.getMapView().addView( CListMapView.getPopupView(), new MapView.LayoutParams(
                                  MapView.LayoutParams.WRAP_CONTENT, MapView.LayoutParams.WRAP_CONTENT, 
                                  null, 0 ) ) ;
    CListMapView.getPopupView().setVisibility( View.GONE ) ;
  }
}
