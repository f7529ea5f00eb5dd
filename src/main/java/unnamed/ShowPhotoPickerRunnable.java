/*
 * Shows the no_pictures string as a message on the evaluation view. PickPhotoClickListener posts
 * it when the cover list is empty; nothing is opened.
 */
package unnamed;

import cn.zhui.client3298892.R;
import cn.zhui.client3298892.view.WeShopEvaluationView;

final class ShowPhotoPickerRunnable
  implements Runnable
{
  private PickPhotoClickListener parent;
  
  ShowPhotoPickerRunnable(PickPhotoClickListener parent)
  {
    this.parent = parent;
  }
  
  @Override
  public final void run()
  {
    WeShopEvaluationView.showMessage(this.parent.evaluationView, WeShopEvaluationView.getActivity(this.parent.evaluationView), WeShopEvaluationView.getActivity(this.parent.evaluationView).getString(R.string.no_pictures));
  }
}
