/*
 * SubmitTask posts this to the UI handler after a save-mode post succeeds. It shows the
 * evaluation_done toast, sets result code 222 and finishes the activity.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3298892.R;
import cn.zhui.client3298892.view.WeShopEvaluationView;

final class FinishAfterSaveRunnable
  implements Runnable
{
  private SubmitTask parent;
  
  FinishAfterSaveRunnable(SubmitTask parent)
  {
    this.parent = parent;
  }
  
  @Override
  public final void run()
  {
    // parent.parent reaches the evaluation view through SubmitTask and then SubmitClickListener.
    Toast.makeText(WeShopEvaluationView.getActivity(this.parent.parent.evaluationView), R.string.evaluation_done, Toast.LENGTH_SHORT).show();
    WeShopEvaluationView.getActivity(this.parent.parent.evaluationView).setResult(222);
    WeShopEvaluationView.getActivity(this.parent.parent.evaluationView).finish();
  }
}
