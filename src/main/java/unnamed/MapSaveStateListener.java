/*
 * Writes the shared map view's instance state into the bundle being saved; the view argument is
 * not kept.
 */
package unnamed;

import android.os.Bundle;

import cn.zhui.client3298892.view.CListMapView;

public final class MapSaveStateListener implements BundleWriter {
  public MapSaveStateListener( CListMapView view ) {}
  
  @Override
  public final void saveState( Bundle outState ) {
    CListMapView.getMapView().onSaveInstanceState( outState ) ;
  }
}
