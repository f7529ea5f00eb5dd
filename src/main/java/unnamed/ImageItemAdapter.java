/*
 * Supplies a grid with one square image cell per data item held by the grid view. The list is
 * taken from the view when the adapter is built, and GridRefresher reassigns it before notifying
 * on later pages. getView builds or recycles a cell, loads the image URL built with the cell size
 * as both width and height, and binds an ImageItemClickListener for the item.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import cn.zhui.client3298892.BaseActivity;
import cn.zhui.client3298892.component.MyGridImageView;
import cn.zhui.client3298892.view.CListGridView;

import java.util.ArrayList;

public final class ImageItemAdapter extends BaseAdapter{
   
  ArrayList items;
  BaseActivity activity ; 
  private CListGridView view ;

  ImageItemAdapter( CListGridView view_, BaseActivity activity_) {
    this.view = view_ ;
    this.items = CListGridView.getImageItems( view_ );
    this.activity = activity_; 
  }

  @Override
  public final int getCount() {
    return items.size();
  }

  @Override
  public final Object getItem(int position) {
    return items.get( position ) ;
  }

  @Override
  public final long getItemId( int position ) {
    return position;
  }

  @Override
  public final View getView( int position, View convertView, ViewGroup parent ) {         


    MyGridImageView imageView = null ;
    DataItem item = ( DataItem )items.get( position );

    if ( convertView == null) {
      imageView = new MyGridImageView(activity, true);
      // Width and height both come from the view's cell size, so cells stay square; only new cells
      // get this, and recycled ones keep their first layout.
      imageView.setLayoutParams(new AbsListView.LayoutParams(CListGridView.getCellSize( view ), CListGridView.getCellSize( view )));
      imageView.setAdjustViewBounds(false);
    } else {
      imageView = (MyGridImageView) convertView;
    }
    // A null item yields an empty new cell, or the recycled one as it is.
    if( item == null ) {
      return imageView;
    }

    String fullUrl = ApiClient.getImageUrl(activity, item.imageUrl,
        CListGridView.getCellSize( view ), CListGridView.getCellSize( view ));
    activity.imageLoader.loadImage(activity, fullUrl, imageView, activity.imagePlaceholder,
        CListGridView.getCellSize( view ), CListGridView.getCellSize( view ), null, 0);
    
    imageView.setClickable(true);
    imageView.setOnClickListener(new ImageItemClickListener(this, item));
      
    return imageView;
  }
}
