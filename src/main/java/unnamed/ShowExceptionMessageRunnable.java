/*
 * SubmitTask posts this to the UI handler when its submit throws. It shows the exception's message
 * on the evaluation view.
 */
package unnamed;

import cn.zhui.client3298892.view.WeShopEvaluationView;

final class ShowExceptionMessageRunnable
  implements Runnable
{
  private Exception exception;
  private SubmitTask parent;
  
  ShowExceptionMessageRunnable(SubmitTask parent, Exception exception)
  {
    this.parent = parent;
    this.exception = exception;
  }
  
  @Override
  public final void run()
  {
    // Exceptions created without a message return null from getMessage, and that null is what
    // showMessage receives.
    WeShopEvaluationView.showMessage(this.parent.parent.evaluationView, WeShopEvaluationView.getActivity(this.parent.parent.evaluationView), this.exception.getMessage());
  }
}
