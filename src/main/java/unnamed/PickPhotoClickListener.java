/*
 * On click, checks whether the evaluation view has at least one cover. If so, it opens
 * BaseActivity with action type 200007, the first cover and the current selected pictures, for
 * request code 60234, whose result ActivityResultHandler handles. With no cover it posts
 * ShowPhotoPickerRunnable to the UI handler instead.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3298892.BaseActivity;
import cn.zhui.client3298892.view.WeShopEvaluationView;

import java.io.Serializable;

public final class PickPhotoClickListener
  implements View.OnClickListener
{
  /**
   * Package-visible so that ShowPhotoPickerRunnable can reach the view.
   */
  final WeShopEvaluationView evaluationView;
  
  public PickPhotoClickListener(WeShopEvaluationView evaluationView)
  {
    this.evaluationView = evaluationView;
  }
  
  @Override
  public final void onClick(View v)
  {
    if (WeShopEvaluationView.getCoverList(this.evaluationView).size() > 0)
    {
      Intent intent = new Intent(WeShopEvaluationView.getActivity(this.evaluationView), BaseActivity.class);
      ActionItem action = new ActionItem();
      action.actionType = 200007;
      // Only the first cover is sent. The cast selects the Serializable overload of putExtra.
      intent.putExtra("CoverInfo", (Serializable)WeShopEvaluationView.getCoverList(this.evaluationView).get(0));
      intent.putExtra("ActionItem", action);
      // The current selection is passed along, so the opened screen receives the pictures already
      // chosen.
      intent.putParcelableArrayListExtra("SelectedPics", WeShopEvaluationView.getSelectedPics(this.evaluationView));
      WeShopEvaluationView.getActivity(this.evaluationView).startActivityForResult(intent, 60234);
      return;
    }
    WeShopEvaluationView.getUiHandler(this.evaluationView).post(new ShowPhotoPickerRunnable(this));
  }
}
