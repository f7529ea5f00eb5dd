/*
 * Merges the page last stored on a grid view into its accumulated lists and rebinds the grid. Data
 * items are shown by ImageItemAdapter and feed items by CategoryImageAdapter; when a page has
 * both, only the data items are used. Page 1 installs a fresh adapter, and later pages hand the
 * grown list to the existing one. It ends by clearing the busy flag, reporting the page to the
 * activity and dismissing the progress dialog.
 */
package unnamed;

import cn.zhui.client3298892.view.CListGridView;

public final class GridRefresher implements Runnable {
  private CListGridView view ;
  
  public GridRefresher( CListGridView view_ ) {
    this.view = view_ ;
  }  

  @Override
  public final void run() {

    // ImageClickListener sets this flag when a category is opened, so the new first page replaces
    // the old items instead of being appended to them.
    if( CListGridView.isClearItems( view ) ) {
      CListGridView.getImageItems( view ).clear() ;
      CListGridView.getFeedItems( view ).clear() ; 
      CListGridView.setClearItems( view, false ) ;
    }
    
    // Empty lists mean nothing has been shown yet, so the header is built rather than updated;
    // right after a clear it is always built.
    if( CListGridView.getImageItems( view ).size() > 0 || CListGridView.getFeedItems( view ).size() > 0 ) {
      CListGridView.updateHeader( view, CListGridView.getPageData( view ).header ) ;
    } else {
      view.initHeader( CListGridView.getPageData( view ).header ) ;
    }
    
    if( CListGridView.getPageData( view ).items.size() > 0 ) {
      for( DataItem item : CListGridView.getPageData( view ).items ) {
        CListGridView.getImageItems( view ).add( item ) ;
      }
    
      if( CListGridView.getPage( view ) > 1 ) {
        try {
          ImageItemAdapter adapter = ( ImageItemAdapter ) CListGridView.getGridView( view ).getAdapter() ;
          adapter.items = CListGridView.getImageItems( view ) ;
          adapter.notifyDataSetChanged() ;
        } catch( Exception e ) {} ;
      } else { // 第一页
        CListGridView.getGridView( view ).setAdapter( new ImageItemAdapter( view, CListGridView.getActivity( view ) ) ) ;
      }
      
    } else if( CListGridView.getPageData( view ).feedItems.size() > 0 ) {
      for( FeedItem feedItem : CListGridView.getPageData( view ).feedItems ) {
        CListGridView.getFeedItems( view ).add( feedItem ) ;
      }
      
      if( CListGridView.getPage( view ) > 1 ) {
        try {
          CategoryImageAdapter adapter = ( CategoryImageAdapter ) CListGridView.getGridView( view ).getAdapter() ;
          adapter.items = CListGridView.getFeedItems( view ) ;
          adapter.notifyDataSetChanged() ;
        } catch( Exception e ) {} ;
      } else { // 第一页
        CListGridView.getGridView( view ).setAdapter( new CategoryImageAdapter( view, CListGridView.getActivity( view ) ) ) ;
      }
    }
    
    CListGridView.setLoading( view, false ) ;
    CListGridView.getActivity( view ).onPageLoaded( CListGridView.getPageData( view ) ) ;
    CListGridView.getProgressDialog( view ).dismiss() ;
  }
}
