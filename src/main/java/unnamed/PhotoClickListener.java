/*
 * Click listener for one photo in PhotoGridAdapter. It builds an ActionItem of type 200009 whose
 * parameter carries the photo item's uid and hands it to ActionLauncher with the detail page's
 * activity.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3298892.view.WeShopDetailPageView;

final class PhotoClickListener
  implements View.OnClickListener
{
  private PhotoGridAdapter photoGridAdapter;
  private PhotoItem photoItem;
  
  PhotoClickListener(PhotoGridAdapter photoGridAdapter, PhotoItem photoItem)
  {
    this.photoGridAdapter = photoGridAdapter;
    this.photoItem = photoItem;
  }
  
  @Override
  public final void onClick(View v)
  {
    ActionItem action = new ActionItem();
    action.actionType = 200009;
    // For a uid of 42 the parameter is "&hpUid=42".
    action.actionParam = ("&hpUid=" + this.photoItem.uid);
    ActionLauncher.launch(WeShopDetailPageView.getActivity(this.photoGridAdapter.pageView), action, null);
  }
}
