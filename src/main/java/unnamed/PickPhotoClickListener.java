package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3298892.BaseActivity;
import cn.zhui.client3298892.view.WeShopEvaluationView;

import java.io.Serializable;

public final class PickPhotoClickListener
  implements View.OnClickListener
{
  final WeShopEvaluationView evaluationView;
  
  public PickPhotoClickListener(WeShopEvaluationView paramWeShopEvaluationView)
  {
    this.evaluationView = paramWeShopEvaluationView;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    // With at least one cover, opens BaseActivity for action 200007. It passes the first cover and
    // the current selection and expects a result under 60234.
    if (WeShopEvaluationView.getCoverList(this.evaluationView).size() > 0)
    {
      Intent localIntent = new Intent(WeShopEvaluationView.getActivity(this.evaluationView), BaseActivity.class);
      ActionItem localActionItem = new ActionItem();
      localActionItem.actionType = 200007;
      localIntent.putExtra("CoverInfo", (Serializable)WeShopEvaluationView.getCoverList(this.evaluationView).get(0));
      localIntent.putExtra("ActionItem", localActionItem);
      localIntent.putParcelableArrayListExtra("SelectedPics", WeShopEvaluationView.getSelectedPics(this.evaluationView));
      WeShopEvaluationView.getActivity(this.evaluationView).startActivityForResult(localIntent, 60234);
      return;
    }
    // With no covers, a message is posted to the UI handler instead.
    WeShopEvaluationView.getUiHandler(this.evaluationView).post(new ShowPhotoPickerRunnable(this));
  }
}
