/*
 * Fetches the grid view's current page for its action, page number and extra params, and stores
 * the result on the view. The busy flag is set first. A successful result is handed to the view's
 * onLoadSuccess. A failed result is posted to the view's handler as a ResultUpdater. Any exception
 * dismisses the progress dialog, clears the busy flag and posts an ErrorDialogTask to the same
 * handler.
 */
package unnamed;

import cn.zhui.client3298892.view.CListGridView;

public final class GridLoader implements Runnable {
  final CListGridView view ;
  public GridLoader( CListGridView view_ ) {
    this.view = view_ ;
  }

  @Override
  public final void run() {
    
    CListGridView.setLoading( view, true ) ;

    try{
      
      CListGridView.setPageData( view, ApiClient.loadPage( CListGridView.getActivity( view ),
                                         CListGridView.getAction( view ),
                                         "", 
                                         CListGridView.getPage( view ),
                                         0,
                                         CListGridView.getExtraParams( view ) ) ) ;  
      // Cleared once the fetch returns, whether or not the result reports success; an exception
      // skips it.
      CListGridView.setFirstLoad( view, false ) ;
      
      if( !CListGridView.getPageData( view ).result.success ) {
        final ApiResult apiResult = CListGridView.getPageData( view ).result ;
        final String text = CListGridView.getPageData( view ).result.message ;
        CListGridView.getHandler( view ).post( new ResultUpdater( this, apiResult, text ) ) ;
      } else {
        // 处理返回结果
        CListGridView.onLoadSuccess( view ) ;
      }
      
    } catch ( Exception e ) {
      CListGridView.getProgressDialog( view ).dismiss() ;
      CListGridView.setLoading( view, false ) ;
      CListGridView.getHandler( view ).post( new ErrorDialogTask( this, e ) ) ;
    }
  }
}
