package unnamed;

import android.view.View;

import cn.zhui.client3298892.view.WeShopDetailPageView;

final class PhotoClickListener
  implements View.OnClickListener
{
  private PhotoGridAdapter photoGridAdapter;
  private PhotoItem photoItem;
  
  PhotoClickListener(PhotoGridAdapter paramPhotoGridAdapter, PhotoItem paramPhotoItem)
  {
    this.photoGridAdapter = paramPhotoGridAdapter;
    this.photoItem = paramPhotoItem;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    // Each click builds a fresh action, code 200009, that carries the photo's uid as the hpUid
    // parameter.
    ActionItem localActionItem = new ActionItem();
    localActionItem.actionType = 200009;
    localActionItem.actionParam = ("&hpUid=" + this.photoItem.uid);
    ActionLauncher.launch(WeShopDetailPageView.getActivity(this.photoGridAdapter.pageView), localActionItem, null);
  }
}
