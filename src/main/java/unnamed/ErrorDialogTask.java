/*
 * Posted to the grid's handler when GridLoader throws, this shows a connection-error dialog whose
 * message is the exception's message. Retry restarts the loader through RetryListener, and Exit
 * finishes the activity through ErrorExitListener.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3298892.R;
import cn.zhui.client3298892.view.CListGridView;

final class ErrorDialogTask implements Runnable {
  final GridLoader parent ;
  private Exception error ;
  ErrorDialogTask( GridLoader parent_, Exception error_ ) {
    this.parent = parent_ ;
    this.error = error_ ;
    
  }
  
  @Override
  public final void run() {
    try {
      new AlertDialog.Builder( CListGridView.getActivity( parent.view ) )
      .setIcon( R.drawable.android_33 )
      .setTitle( R.string.connection_error )
      .setMessage( error.getMessage() )
      .setPositiveButton( R.string.retry,  new RetryListener( this ) )
      .setNegativeButton( R.string.exit_app, new ErrorExitListener( this ) )
      .show() ;
      
    } catch( Exception e ) {
      // 空处理
    }
    
  }
  
}
