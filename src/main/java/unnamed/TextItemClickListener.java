/*
 * Marks the tapped text row's action as the grid's selected action and refreshes the list so the
 * new selection is redrawn.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3298892.view.CListGridView;

final class TextItemClickListener implements View.OnClickListener {
  private TextItemAdapter parent ;
  private ActionItem item ;
  TextItemClickListener( TextItemAdapter parent_, ActionItem item_ ) {
    this.parent = parent_ ;
    this.item = item_ ;
  }
  
  @Override
  public final void onClick( View v ) {
    CListGridView.setSelectedAction( parent.view, item ) ;
    CListGridView.refreshList( parent.view ) ;
  }
}
