/*
 * Runs on the thread started by SubmitClickListener and sends the comment text with the picture
 * ids. In saveMode it goes through ApiClient.postComment; otherwise it sends a request to the
 * WsOrderFinish page, built from the server url, order params, encoded message, encoded ids and
 * common params. Every outcome, whether success, a failed status or an exception, is posted to the
 * evaluation view's UI handler as one of the message or finish runnables.
 */
package unnamed;

import cn.zhui.client3298892.BaseActivity;
import cn.zhui.client3298892.R;
import cn.zhui.client3298892.view.WeShopEvaluationView;

import java.net.URLEncoder;

final class SubmitTask
  implements Runnable
{
  private String picIds;
  final SubmitClickListener parent;
  
  SubmitTask(SubmitClickListener parent, String picIds)
  {
    this.parent = parent;
    this.picIds = picIds;
  }
  
  @Override
  public final void run()
  {
    try
    {
      String message = WeShopEvaluationView.getCommentInput(this.parent.evaluationView).getText().toString();
      // Empty text with pictures becomes the pictures_only string. Empty text without pictures is
      // sent empty.
      if ((message.equals("")) && (!this.picIds.equals("")))
        message = WeShopEvaluationView.getActivity(this.parent.evaluationView).getString(R.string.pictures_only);
      if (this.parent.actionItem.saveMode)
      {
        ShopSearchItem result = ApiClient.postComment(WeShopEvaluationView.getActivity(this.parent.evaluationView), 0L, message, 0L, 0L, 0L, this.picIds, WeShopEvaluationView.getOrderParams(this.parent.evaluationView));
        // Success finishes the activity with result 222; failure only shows the returned message.
        if (!result.status.success)
          WeShopEvaluationView.getUiHandler(this.parent.evaluationView).post(new ShowResultMessageRunnable(this, result));
        else
          WeShopEvaluationView.getUiHandler(this.parent.evaluationView).post(new FinishAfterSaveRunnable(this));
      }
      else
      {
        BaseActivity activity = WeShopEvaluationView.getActivity(this.parent.evaluationView);
        String orderParams = WeShopEvaluationView.getOrderParams(this.parent.evaluationView);
        String ids = this.picIds;
        String serverUrl = ServerConfig.getServerUrl(activity, "");
        String page = "/weshop/order/WsOrderFinish." + ServerConfig.pageExtension;
        // The one-argument encode uses the platform default charset. "a b" becomes "a+b", and ids
        // "7,9," become "7%2C9%2C".
        String encodedMessage = URLEncoder.encode(message);
        String encodedIds = URLEncoder.encode(ids);
        String commonParams = ServerConfig.getCommonParams(activity);
        // Only the StatusInfo object of the JSON reply is read. The request URL is built as
        // serverUrl + page + "?" + orderParams + "&msg=" + message + "&PicIds=" + ids +
        // commonParams.
        ApiResult result = new ApiResult(HttpClient.getJson(activity, serverUrl + page + "?" + orderParams + "&msg=" + encodedMessage + "&PicIds=" + encodedIds + commonParams, 0, true, false).getJSONObject("StatusInfo"));
        if (!result.success)
          WeShopEvaluationView.getUiHandler(this.parent.evaluationView).post(new ShowStatusMessageRunnable(this, result));
        else
          WeShopEvaluationView.getUiHandler(this.parent.evaluationView).post(new FinishAfterSubmitRunnable(this));
      }
    }
    catch (Exception e)
    {
      // Any exception on either path, including a reply without StatusInfo, ends here and is shown
      // as a message.
      WeShopEvaluationView.getUiHandler(this.parent.evaluationView).post(new ShowExceptionMessageRunnable(this, e));
    }
  }
}
