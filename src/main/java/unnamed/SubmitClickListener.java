/*
 * On click, hides the soft keyboard. If canSubmit is false it shows the cannot_submit toast;
 * otherwise it builds the picture id string and runs SubmitTask on a new thread, keeping the
 * network call off the UI thread.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.zhui.client3298892.R;
import cn.zhui.client3298892.view.WeShopEvaluationView;

public final class SubmitClickListener
  implements View.OnClickListener
{
  final ActionItem actionItem;
  /**
   * Package-visible, like actionItem, so that SubmitTask can read them.
   */
  final WeShopEvaluationView evaluationView;
  
  public SubmitClickListener(WeShopEvaluationView evaluationView, ActionItem actionItem)
  {
    this.evaluationView = evaluationView;
    this.actionItem = actionItem;
  }
  
  @Override
  public final void onClick(View v)
  {
    WeShopEvaluationView.getInputManager(this.evaluationView).hideSoftInputFromWindow(WeShopEvaluationView.getCommentInput(this.evaluationView).getWindowToken(), 0);
    if (!WeShopEvaluationView.canSubmit(this.evaluationView))
    {
      Toast.makeText(WeShopEvaluationView.getActivity(this.evaluationView), R.string.cannot_submit, Toast.LENGTH_SHORT).show();
    }
    else
    {
      // Comma-separated ids of the uploaded pictures
      String picIds = "";
      // Only the first item's id of each group is used. Groups whose first ids are 7 and 9 give
      // "7,9," with the trailing comma kept, and no groups give "".
      for (int i = 0; i < WeShopEvaluationView.getUploadedPics(this.evaluationView).size(); i++)
        picIds = picIds + ((PicGroup)WeShopEvaluationView.getUploadedPics(this.evaluationView).get(i)).items.get(0).id + ",";
      new Thread(new SubmitTask(this, picIds)).start();
    }
  }
}
