/*
 * Handles a tap on the locate button by posting a LocationToggleTask to the map view's handler, so
 * the toggle runs on that handler's thread.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3298892.view.CListMapView;

public final class MapLocateClickListener2 implements View.OnClickListener {
  final CListMapView view ;
  
  public MapLocateClickListener2( CListMapView view_ )  {
    this.view = view_ ;
  }

  @Override
  public final void onClick( View v ) {          
    CListMapView.getHandler( view ).post( new LocationToggleTask( this ) ) ;
  }
}
