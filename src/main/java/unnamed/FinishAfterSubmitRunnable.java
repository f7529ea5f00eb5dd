/*
 * SubmitTask posts this to the UI handler after the order-finish request succeeds. It shows the
 * evaluation_done toast, sets result code 60235 and finishes the activity.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3298892.R;
import cn.zhui.client3298892.view.WeShopEvaluationView;

final class FinishAfterSubmitRunnable
  implements Runnable
{
  private SubmitTask parent;
  
  FinishAfterSubmitRunnable(SubmitTask parent)
  {
    this.parent = parent;
  }
  
  @Override
  public final void run()
  {
    Toast.makeText(WeShopEvaluationView.getActivity(this.parent.parent.evaluationView), R.string.evaluation_done, Toast.LENGTH_SHORT).show();
    // setResult has to come before finish so that the starting activity receives 60235.
    WeShopEvaluationView.getActivity(this.parent.parent.evaluationView).setResult(60235);
    WeShopEvaluationView.getActivity(this.parent.parent.evaluationView).finish();
  }
}
