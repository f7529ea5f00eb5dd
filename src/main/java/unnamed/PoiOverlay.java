/*
 * Draws a marker for each page item that has coordinates and handles taps on them in two steps.
 * The constructor converts coordinates to microdegrees, appends an overlay item to the view's
 * shared list and records the item's index. The first tap on a marker moves the popup there, shows
 * the item's name and remembers the marker. A second tap on the same marker launches the item's
 * default action. Any map tap hides the popup before the superclass handles it.
 */
package unnamed;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.zhui.client3298892.MapCardActivity;
import cn.zhui.client3298892.R;
import cn.zhui.client3298892.view.CListMapView;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;

public final class PoiOverlay extends ItemizedOverlay {

  private CListMapView view ;
  private TextView label ;
  private GeoPoint[] points ;
  private ArrayList items ;
  // the index in items of each marker, as items without coordinates get none
  private ArrayList<Integer> markedItems = new ArrayList<Integer>() ;

  public PoiOverlay( CListMapView view_, Drawable marker, ArrayList items_, MapView mapView ) {
    super( marker, mapView ) ;
    this.view = view_ ;
    this.items = items_ ;
    points = new GeoPoint[items.size()] ;

    for( int i = 0; i < points.length; i++ ) {
      // An item with an empty latitude or longitude gets no point and no marker, so its slot in
      // points stays null.
      if( !( ( DataItem )items.get( i ) ).detail.mapItem.latitude.equals( "" ) && 
          !( ( DataItem )items.get( i ) ).detail.mapItem.longitude.equals( "" ) ) {
        points[i] = new GeoPoint( ( int )( Double.parseDouble( ( ( DataItem )items.get( i ) ).detail.mapItem.latitude ) * 1E6 ), 
                                  ( int )( Double.parseDouble( ( ( DataItem )items.get( i ) ).detail.mapItem.longitude ) * 1E6 ) ) ;

        CListMapView.getOverlayItems( view ).add( new OverlayItem( points[i], "", "" ) ) ;
        markedItems.add( i ) ;
      }
    }
  }

  @Override
  protected final boolean onTap(int i) {

    if( CListMapView.getTappedIndex( view ) == i ) {
      DataItem item = ( DataItem )items.get( markedItems.get( CListMapView.getTappedIndex( view ) ) ) ;
      // With no actions the tap is consumed and the remembered index stays, so later taps on this
      // marker come back here.
      if( item.actions == null || item.actions.size() <= 0 ) {
        return true ;
      }
      
      // The first action marked isDefault wins, and otherwise the first action is used; for
      // example, if only the third action is marked, the third one launches.
      ActionItem action = item.actions.get( 0 ) ;
      for( int k = 0; k < item.actions.size(); k++ ) {
        if( item.actions.get( k ).isDefault ){
          action = item.actions.get( k ) ;
          break ;
        }
      }

      if( action != null ) {
        // Clearing the index makes the next tap on this marker show the popup again instead of
        // launching again.
        CListMapView.setTappedIndex( view, -1 ) ;
        // Action type 16 opens MapCardActivity with the item's map data as a serializable extra;
        // every other type goes to ActionLauncher.
        if( action.actionType == 16 ) {
          Intent mapCardIntent = new Intent( CListMapView.getActivity( view ), MapCardActivity.class ) ;
          mapCardIntent.putExtra( "isExtends", true ) ;
          mapCardIntent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
          Bundle bundle = new Bundle() ; 
          bundle.putSerializable( "mapitem", item.detail.mapItem ) ;
          mapCardIntent.putExtras( bundle ) ;
          CListMapView.getActivity( view ).startActivity( mapCardIntent ) ;
        } else {
          ActionLauncher.launch( CListMapView.getActivity( view ), action, null ) ;
        }
      }

      return true ;
    }

    GeoPoint pt = CListMapView.getOverlayItems( view ).get( i ).getPoint() ;
    CListMapView.getMapView().updateViewLayout( CListMapView.getPopupView(),
        new MapView.LayoutParams( MapView.LayoutParams.WRAP_CONTENT, 
                                  MapView.LayoutParams.WRAP_CONTENT, 
                                  pt, 1 ) ) ;
    
    CListMapView.getPopupView().setVisibility( View.VISIBLE ) ;
    label = ( TextView )CListMapView.getPopupView().findViewById( R.id.map_popup_text ) ;
    // markedItems turns a marker index into an item index; for example, if only items 0 and 2 have
    // coordinates they get markers 0 and 1, and marker 1 shows item 2's name.
    label.setText( ( ( DataItem )items.get( markedItems.get( i ) ) ).detail.mapItem.name ) ;
    
    CListMapView.setTappedIndex( view, i ) ;
    return true ;
  }

  @Override
  public final boolean onTap( GeoPoint pt , MapView mapView ) {
    CListMapView.getPopupView().setVisibility( View.GONE ) ;
    return super.onTap( pt, mapView ) ;
  }
}
