/*
 * Supplies a grid with one square image cell per feed item held by the grid view, and makes each
 * cell open that item's category. The list is taken from the view when the adapter is built, and
 * GridRefresher reassigns it and notifies the adapter as later pages arrive. getView builds or
 * recycles a cell, requests the image sized to the grid's cell size, and binds an
 * ImageClickListener that carries the item.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.zhui.client3298892.BaseActivity;
import cn.zhui.client3298892.component.MyGridImageView;
import cn.zhui.client3298892.view.CListGridView;

import java.util.ArrayList;

public final class CategoryImageAdapter  extends BaseAdapter {

  /**
   * GridRefresher reassigns this before calling notifyDataSetChanged, so getCount and getView read
   * whichever list was assigned last.
   */
  ArrayList items; 
  private BaseActivity activity ; 
  final CListGridView view ;

  CategoryImageAdapter( CListGridView view_, BaseActivity activity_) {
    this.view = view_ ;
    items = CListGridView.getFeedItems( view_ );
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
    MyGridImageView imageView = null;

    if( convertView == null ) {
      // 空间：正方形
      imageView = new MyGridImageView(activity, true);
      // Only a new cell gets the square size and CENTER scaling; a recycled cell keeps what it was
      // given when it was first built.
      imageView.setLayoutParams(new AbsListView.LayoutParams( CListGridView.getCellSize( view ), 
                                                           CListGridView.getCellSize( view )));
      imageView.setAdjustViewBounds( false ) ;
      imageView.setScaleType(ImageView.ScaleType.CENTER);
    } else {
      imageView = (MyGridImageView) convertView;
    }
    // A null item returns an empty new cell, or the recycled one as it is.
    if( ( FeedItem )items.get( position ) == null ) {
      return imageView ;
    }

    FeedItem feedItem = (FeedItem) items.get( position ) ;
    String fullUrl = ApiClient.getSizedImageUrl(activity, feedItem.imageUrl,
        CListGridView.getCellSize( view ));
    activity.imageLoader.loadImage(activity, fullUrl, imageView, activity.imagePlaceholder,
        CListGridView.getCellSize( view ), 0, null, 0);
    imageView.setClickable(true);
    imageView.setOnClickListener(new ImageClickListener(this, feedItem));

    return imageView;
  }
}
