package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.zhui.client3298892.view.CListGridView;

/**
 * The first entries map to the result's actions in order, and the entry right after them retries
 * only if retryDisabled is false. With 2 actions, 0 and 1 launch, 2 retries.
 */
public final class ItemClickListener implements DialogInterface.OnClickListener   {
  private Context context ;
  private CListGridView view ;
  private ApiResult result ;
  private CharSequence[] sequences ;
  
  public ItemClickListener( CListGridView view_, ApiResult result_, Context context_, CharSequence[] sequences_ ) {
    this.view = view_ ;
    this.result = result_ ;
    this.context = context_ ;
    this.sequences = sequences_ ;
  }

  @Override
  public final void onClick( DialogInterface dialog, int which ) {
    if( which < result.actions.size() ) {
      ActionLauncher.launch( context, result.actions.get( which ), null ) ;
    } else if( which == result.actions.size() && !result.retryDisabled ) {
      new Thread( CListGridView.getLoader( view ) ).start() ;
    }
  }
}
