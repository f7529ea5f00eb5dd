/*
 * Returns to the app's main activity from a list view.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3298892.main;
import cn.zhui.client3298892.view.CListView;

public final class ToMainClickListener implements View.OnClickListener {
  private CListView view ;

  public  ToMainClickListener( CListView view_ ) {
    this.view = view_ ;
  }

  @Override
  public final void onClick( View v ) {
    Intent intent = new Intent( CListView.getActivity( this.view ), main.class ) ;
    intent.setFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP ) ;
    // Together with CLEAR_TOP, this makes an existing main activity in the task close the
    // activities above it and receive the intent instead of being recreated.
    intent.addFlags( Intent.FLAG_ACTIVITY_SINGLE_TOP ) ;
    CListView.getActivity( this.view ).startActivity( intent ) ;
  }
}
