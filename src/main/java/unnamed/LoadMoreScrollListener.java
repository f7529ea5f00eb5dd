/*
 * Starts loading the next page when a list is scrolled to its end.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3298892.view.CListView;

public final class LoadMoreScrollListener implements ScrollListener {
  private CListView view ;
  
  public LoadMoreScrollListener( CListView view_ ) {
    this.view = view_ ;
  }
  
  @Override
  public final void onScroll(int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    
    // This fires only when the list is longer than the screen and its last row is visible; for
    // example, first 10 plus 5 visible equals 15 total.
    if( visibleItemCount < totalItemCount && 
        firstVisibleItem + visibleItemCount == totalItemCount ) { // 向下翻      
      // Remembering the first visible index stops repeated callbacks at the same scroll position
      // from starting more loads.
      if( firstVisibleItem != CListView.getLastFirstVisible( this.view ) ) {
        CListView.setLastFirstVisible( this.view, firstVisibleItem ) ;
        if( CListView.getPage( this.view ) < CListView.getPageCount( this.view ) ) {
          if( !CListView.isLoading( this.view ) ){
            CListView.setFirstLoad( this.view, false ) ;
            // 开始读取更多数据
            CListView.nextPage( this.view ) ;
            CListView.getFooterView( this.view ).setVisibility( View.VISIBLE ) ;
            
            new Thread( CListView.getLoader( this.view ) ).start() ;
          }
        }
      }
    }
  }
}
