/*
 * Posted to the grid's handler by GridLoader when a fetched page reports failure, this passes the
 * failed result and the grid's activity to the view's showErrorResult.
 */
package unnamed;

import cn.zhui.client3298892.view.CListGridView;

import java.util.ArrayList;
import java.util.HashMap;

final class ResultUpdater implements Runnable {
  private GridLoader parent ;
  private String text ;
  private ApiResult result ;
  
  ResultUpdater( GridLoader parent_, ApiResult result_, String text_ ) {
    this.parent = parent_ ;
    this.result = result_ ;
    this.text = text_ ;
  }

  @Override
  public final void run() {
    parent.view.showErrorResult( CListGridView.getActivity( parent.view ), result ) ;
    
    ArrayList<HashMap<String, String>> dataList = new ArrayList<HashMap<String, String>>() ;
    HashMap<String, String> itemMap = new HashMap<String, String>() ;
    itemMap.put( "text", text ) ;
    dataList.add( itemMap ) ;
  }
}
