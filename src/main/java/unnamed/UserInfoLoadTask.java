/*
 * Fetches the user's info in the background, then either opens BaseActivity with it or shows it
 * inside a container. The constructor shows a loading dialog at once, and doInBackground stores
 * the fetched info in userInfo. onPostExecute shows an error through ActionLauncher for a null
 * result or a failed status. On success it acts according to mode, and then it dismisses the
 * dialog.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.zhui.client3298892.BaseActivity;
import cn.zhui.client3298892.R;
import cn.zhui.client3298892.component.LayoutRelative;
import cn.zhui.client3298892.view.WeShopUserInfoView;

public final class UserInfoLoadTask extends AsyncTask {

  private InnerItem innerItem ;
  private Context context ;
  private ActionItem action ;
  private String plusParams ;
  private int mode ;
  private Intent intent ;
  private LoadingDialog progressDialog;
  private UserInfoResult userInfo ;
  private LayoutRelative container ;
  private RelativeLayout.LayoutParams layoutParams ;

  public UserInfoLoadTask( Context context_, ActionItem action_, String plusParams_, int mode_,
      InnerItem item_, LayoutRelative container_, RelativeLayout.LayoutParams layoutParams_ ) {
    this.context = context_ ;
    this.action = action_ ;
    this.plusParams = plusParams_ ;
    this.mode = mode_ ; /* 0: startActivity
                           1: startActivityForResult
                           <0: 在 container 中显示用户信息 */
    this.innerItem = item_ ;
    this.container  = container_ ;
    this.layoutParams = layoutParams_ ;
    progressDialog = LoadingDialog.create( this.context ) ;
    progressDialog.show() ;
  }

  @Override
  protected final Object doInBackground(Object... params) {
    return loadUserInfo() ;
  }

  @Override
  protected final void onPostExecute(Object result) {

    UserInfoResult returnResult = ( UserInfoResult )result ;

    if( returnResult != null  ) {

      if( returnResult.status.success ) {

        if( mode >= 0 ) {
          intent = new Intent( context, BaseActivity.class ) ;
          // userInfo holds the same object as returnResult, because loadUserInfo stored it there
          // during the background step.
          intent.putExtra( "UserInfo", userInfo ) ;
          intent.putExtra( "PlusParams", plusParams ) ;
          intent.putExtra( "ActionItem", action ) ;
          intent.putExtra( "ZID", action.zid ) ;
          intent.putExtra( "ActionID", action.actionId ) ;
          intent.putExtra( "SourceID", action.sourceId ) ;
          intent.putExtra( "ActionParam", action.actionParam ) ;
          intent.putExtra( "InnerItem", innerItem ) ;
          
          // setFlags replaces all flags, so without keepHistory the intent carries only
          // NO_HISTORY, and the started activity is not kept in the history once the user leaves
          // it.
          if( !action.keepHistory ) {
            intent.setFlags( Intent.FLAG_ACTIVITY_NO_HISTORY ) ;
          }
          
          // Mode 1 casts the context to Activity for startActivityForResult, so it needs an
          // Activity context.
          if( mode == 0 ) {
            context.startActivity( intent ) ;
          } else if( mode == 1 ) {
            ( ( Activity )context ).startActivityForResult( intent, 60234 ) ;
          }
        } else {
          // A negative mode builds the user-info view in place with the caller's layout params,
          // and it needs the context to be a BaseActivity.
          WeShopUserInfoView uInfoView = new WeShopUserInfoView( this.context ) ;
          uInfoView.setLayoutParams( layoutParams ) ;
          uInfoView.setUserInfo( ( BaseActivity )this.context, userInfo, plusParams ) ;
          container.addView( uInfoView ) ;
        }

      } else {
        ActionLauncher.showError( ( Activity )context, returnResult.status.message, returnResult.status ) ;
      }

    } else {
      ActionLauncher.showError( ( Activity )context, context.getString( R.string.alert_wetravel_server_error ), null ) ;
    }

    progressDialog.dismiss() ;

    super.onPostExecute( result ) ;
  }

  private UserInfoResult loadUserInfo() {
    try {
      // An exception is printed and leaves userInfo unchanged, which is null on a first run, and
      // onPostExecute then reports a server error.
      userInfo = ApiClient.getUserInfo( context ) ;
    } catch ( Exception e ) {
      e.printStackTrace() ;
    }

    return userInfo ;
  }
}
