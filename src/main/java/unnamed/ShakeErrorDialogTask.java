/*
 * Shows a connection-error dialog for the shake view with a fixed message and a single Exit button
 * handled by ShakeDismissListener. An exception while the dialog is built or shown is printed, not
 * thrown.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3298892.R;
import cn.zhui.client3298892.view.CShakeView;

public final class ShakeErrorDialogTask implements Runnable {
  final CShakeView view ;
  public ShakeErrorDialogTask( CShakeView view_ ) {
    this.view = view_ ;
  }
  
  @Override
  public final void run() {
    try {
      new AlertDialog.Builder( CShakeView.getActivity( view ) )
      .setIcon( R.drawable.android_33 )
      .setTitle( R.string.connection_error )
      .setMessage( R.string.shake_error )
      .setNegativeButton( R.string.exit_app, new ShakeDismissListener( this ) )
      .show() ;
    } catch(Exception e) {
      e.printStackTrace() ;
    }
  }
}
