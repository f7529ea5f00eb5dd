/*
 * SubmitTask posts this when a save-mode post returns an unsuccessful status. It shows that
 * status's message on the evaluation view.
 */
package unnamed;

import cn.zhui.client3298892.view.WeShopEvaluationView;

final class ShowResultMessageRunnable
  implements Runnable
{
  private ShopSearchItem result;
  private SubmitTask parent;
  
  ShowResultMessageRunnable(SubmitTask parent, ShopSearchItem result)
  {
    this.parent = parent;
    this.result = result;
  }
  
  @Override
  public final void run()
  {
    WeShopEvaluationView.showMessage(this.parent.parent.evaluationView, WeShopEvaluationView.getActivity(this.parent.parent.evaluationView), this.result.status.message);
  }
}
