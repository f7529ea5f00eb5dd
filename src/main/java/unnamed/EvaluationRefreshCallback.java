/*
 * On refresh, redraws the evaluation view by passing the evaluation info it already holds back to
 * showEvaluationInfo. No new data is fetched here.
 */
package unnamed;

import cn.zhui.client3298892.view.WeShopEvaluationView;

public final class EvaluationRefreshCallback
  implements RefreshCallback
{
  private WeShopEvaluationView evaluationView;
  
  public EvaluationRefreshCallback(WeShopEvaluationView evaluationView)
  {
    this.evaluationView = evaluationView;
  }
  
  @Override
  public final void onRefresh()
  {
    WeShopEvaluationView.showEvaluationInfo(this.evaluationView, WeShopEvaluationView.getEvaluationInfo(this.evaluationView));
  }
}
