/*
 * Handles the Exit button of the load-error dialog by finishing the grid view's activity, which it
 * reaches through the dialog task's GridLoader.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3298892.view.CListGridView;

final class ErrorExitListener implements DialogInterface.OnClickListener {
  private ErrorDialogTask parent ;
  
  ErrorExitListener( ErrorDialogTask parent_ ) {
    this.parent = parent_ ;
  }
  
  @Override
  public final void onClick( DialogInterface dialog, int which ) {
    CListGridView.getActivity( parent.parent.view ).finish() ;
  }
}
