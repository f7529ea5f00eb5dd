/*
 * Launches the first action of the shake view's result item when its cell is tapped, so that item
 * needs at least one action.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3298892.view.CShakeView;

final class ShakeItemClickListener implements View.OnClickListener {
  private ShakeItemAdapter parent ;
  
  ShakeItemClickListener( ShakeItemAdapter parent_ ) {
    this.parent = parent_ ;
  }
  
  @Override
  public final void onClick( View v ) {
    ActionLauncher.launch( CShakeView.getActivity( parent.view ), 
                      CShakeView.getResultItem( parent.view ).actions.get( 0 ), null ) ;
  }
}
