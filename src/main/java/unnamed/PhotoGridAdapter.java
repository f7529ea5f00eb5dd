package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.zhui.client3298892.view.WeShopDetailPageView;

import java.util.ArrayList;

/**
 * Grid of photo thumbnails, each a square one eighth of the screen width. Tapping a thumbnail
 * launches an action for that photo.
 */
public final class PhotoGridAdapter extends BaseAdapter
{
  final WeShopDetailPageView pageView;
  private ArrayList photos;

  public PhotoGridAdapter(WeShopDetailPageView paramWeShopDetailPageView, ArrayList paramArrayList)
  {
    this.pageView = paramWeShopDetailPageView;
    this.photos = paramArrayList;
  }
  
  @Override
  public final int getCount()
  {
    return this.photos.size();
  }
  
  @Override
  public final Object getItem(int paramInt)
  {
    return this.photos.get(paramInt);
  }
  
  @Override
  public final long getItemId(int paramInt)
  {
    // Ids are positions, so they stay stable only while the list is unchanged.
    return paramInt;
  }
  
  @Override
  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    PhotoItem localPhotoItem = (PhotoItem)this.photos.get(paramInt);
    // A non-null item always gets a new ImageView. A null item returns paramView unchanged, which
    // is null when nothing is recycled.
    if (localPhotoItem != null)
    {
      ImageView localImageView = new ImageView(WeShopDetailPageView.getActivity(this.pageView));
      // Example: a width of 720 gives 90 by 90 cells, and the image is requested at the same size.
      localImageView.setLayoutParams(new AbsListView.LayoutParams(WeShopDetailPageView.getActivity(this.pageView).screenWidth / 8, WeShopDetailPageView.getActivity(this.pageView).screenWidth / 8));
      WeShopDetailPageView.getActivity(this.pageView).imageLoader.loadImage(WeShopDetailPageView.getActivity(this.pageView), localPhotoItem.imageUrl, localImageView, WeShopDetailPageView.getActivity(this.pageView).screenWidth / 8, WeShopDetailPageView.getActivity(this.pageView).screenWidth / 8, null, 0);
      localImageView.setOnClickListener(new PhotoClickListener(this, localPhotoItem));
      return localImageView;
    }
    return paramView;
  }
}
