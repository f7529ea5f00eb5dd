/*
 * Handles the Retry button of the load-error dialog by showing the grid's progress dialog again
 * and rerunning its loader on a new thread.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3298892.view.CListGridView;

final class RetryListener implements DialogInterface.OnClickListener {
  private ErrorDialogTask parent ;
  
  RetryListener( ErrorDialogTask parent_ ) {
    this.parent = parent_ ;
  }
  
  @Override
  public final void onClick( DialogInterface dialog, int which ) {
    CListGridView.getProgressDialog( parent.parent.view ).show() ;
    new Thread( CListGridView.getLoader( parent.parent.view ) ).start() ;
  }
}
