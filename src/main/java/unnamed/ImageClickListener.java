/*
 * Opens a tapped feed item's category. It points the grid's action at page 1 with the item id as
 * its parameter, flags the old items for clearing, and starts the loader on a new thread while the
 * progress dialog is showing.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3298892.view.CListGridView;

final class ImageClickListener implements View.OnClickListener {
  private CategoryImageAdapter parent ; 
  private FeedItem item ;
  
  ImageClickListener( CategoryImageAdapter parent, FeedItem item_ ) {
    this.parent = parent ;
    this.item = item_ ;
  }
  
  @Override
  public final void onClick( View v ) {
    CListGridView.setPage( parent.view, 1 ) ; // 第一页
    CListGridView.getAction( parent.view ).actionParam = item.id ;
    CListGridView.setClearItems( parent.view, true ) ;
    CListGridView.getProgressDialog( parent.view ).show() ;
    new Thread( CListGridView.getLoader( parent.view ) ).start() ;
  }
}
