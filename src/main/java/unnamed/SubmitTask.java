package unnamed;

import cn.zhui.client3298892.BaseActivity;
import cn.zhui.client3298892.R;
import cn.zhui.client3298892.view.WeShopEvaluationView;

import java.net.URLEncoder;

/**
 * Sends the evaluation on a worker thread. Every outcome, including exceptions, is posted to the
 * UI handler.
 */
final class SubmitTask
  implements Runnable
{
  private String picIds;
  final SubmitClickListener parent;
  
  SubmitTask(SubmitClickListener paramSubmitClickListener, String paramString)
  {
    this.parent = paramSubmitClickListener;
    this.picIds = paramString;
  }
  
  @Override
  public final void run()
  {
    try
    {
      String str2 = WeShopEvaluationView.getCommentInput(this.parent.evaluationView).getText().toString();
      // An empty comment with pictures gets a default string resource as its text. An empty
      // comment without pictures stays empty.
      if ((str2.equals("")) && (!this.picIds.equals("")))
        str2 = WeShopEvaluationView.getActivity(this.parent.evaluationView).getString(R.string.pictures_only);
      // saveMode goes through the API client with zeroed numeric arguments. Otherwise the finish
      // URL is built here.
      if (this.parent.actionItem.saveMode)
      {
        ShopSearchItem localShopSearchItem = ApiClient.postComment(WeShopEvaluationView.getActivity(this.parent.evaluationView), 0L, str2, 0L, 0L, 0L, this.picIds, WeShopEvaluationView.getOrderParams(this.parent.evaluationView));
        if (!localShopSearchItem.status.success)
          WeShopEvaluationView.getUiHandler(this.parent.evaluationView).post(new ShowResultMessageRunnable(this, localShopSearchItem));
        else
          WeShopEvaluationView.getUiHandler(this.parent.evaluationView).post(new FinishAfterSaveRunnable(this));
      }
      else
      {
        BaseActivity localBaseActivity = WeShopEvaluationView.getActivity(this.parent.evaluationView);
        String str1 = WeShopEvaluationView.getOrderParams(this.parent.evaluationView);
        String str3 = this.picIds;
        String str4 = ServerConfig.getServerUrl(localBaseActivity, "");
        String str5 = "/weshop/order/WsOrderFinish." + ServerConfig.pageExtension;
        // Message and picture ids are URL-encoded with the platform default charset. The order and
        // common parameters are appended as they are.
        String str6 = URLEncoder.encode(str2);
        String str7 = URLEncoder.encode(str3);
        String str8 = ServerConfig.getCommonParams(localBaseActivity);
        // Only the StatusInfo object of the response is read.
        ApiResult localApiResult = new ApiResult(HttpClient.getJson(localBaseActivity, str4 + str5 + "?" + str1 + "&msg=" + str6 + "&PicIds=" + str7 + str8, 0, true, false).getJSONObject("StatusInfo"));
        if (!localApiResult.success)
          WeShopEvaluationView.getUiHandler(this.parent.evaluationView).post(new ShowStatusMessageRunnable(this, localApiResult));
        else
          WeShopEvaluationView.getUiHandler(this.parent.evaluationView).post(new FinishAfterSubmitRunnable(this));
      }
    }
    catch (Exception localException)
    {
      WeShopEvaluationView.getUiHandler(this.parent.evaluationView).post(new ShowExceptionMessageRunnable(this, localException));
    }
  }
}
