/*
 * SubmitTask posts this when the StatusInfo of the order-finish reply reports failure. It shows
 * the StatusInfo's message on the evaluation view.
 */
package unnamed;

import cn.zhui.client3298892.view.WeShopEvaluationView;

final class ShowStatusMessageRunnable
  implements Runnable
{
  private ApiResult apiResult;
  private SubmitTask parent;
  
  ShowStatusMessageRunnable(SubmitTask parent, ApiResult apiResult)
  {
    this.parent = parent;
    this.apiResult = apiResult;
  }
  
  @Override
  public final void run()
  {
    WeShopEvaluationView.showMessage(this.parent.parent.evaluationView, WeShopEvaluationView.getActivity(this.parent.parent.evaluationView), this.apiResult.message);
  }
}
