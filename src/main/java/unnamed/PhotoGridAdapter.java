/*
 * Adapter for a grid of photos on the detail page. Count and items come straight from the list,
 * and the position doubles as the id. Each view is a square ImageView one eighth of the activity's
 * screenWidth on a side; its image is loaded through the activity's imageLoader, and its click
 * goes to PhotoClickListener.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.zhui.client3298892.view.WeShopDetailPageView;

import java.util.ArrayList;

public final class PhotoGridAdapter extends BaseAdapter
{
  /**
   * Package-visible so that PhotoClickListener can reach the activity through this adapter.
   */
  final WeShopDetailPageView pageView;
  /**
   * The list is held as passed, so changes made to it by the caller show up in getCount and
   * getView.
   */
  private ArrayList photos;

  public PhotoGridAdapter(WeShopDetailPageView pageView, ArrayList photos)
  {
    this.pageView = pageView;
    this.photos = photos;
  }
  
  @Override
  public final int getCount()
  {
    return this.photos.size();
  }
  
  @Override
  public final Object getItem(int position)
  {
    return this.photos.get(position);
  }
  
  @Override
  public final long getItemId(int position)
  {
    return position;
  }
  
  @Override
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    PhotoItem photo = (PhotoItem)this.photos.get(position);
    // A non-null item always gets a new ImageView. A null item returns convertView unchanged, which
    // is null when nothing is recycled.
    if (photo != null)
    {
      ImageView image = new ImageView(WeShopDetailPageView.getActivity(this.pageView));
      // With a screenWidth of 720, each cell is 90 by 90 pixels.
      image.setLayoutParams(new AbsListView.LayoutParams(WeShopDetailPageView.getActivity(this.pageView).screenWidth / 8, WeShopDetailPageView.getActivity(this.pageView).screenWidth / 8));
      // The loader is given the same width and height as the cell, here 90 by 90.
      WeShopDetailPageView.getActivity(this.pageView).imageLoader.loadImage(WeShopDetailPageView.getActivity(this.pageView), photo.imageUrl, image, WeShopDetailPageView.getActivity(this.pageView).screenWidth / 8, WeShopDetailPageView.getActivity(this.pageView).screenWidth / 8, null, 0);
      image.setOnClickListener(new PhotoClickListener(this, photo));
      return image;
    }
    return convertView;
  }
}
