/*
 * Asks the server to accept the coupon log entry named by logId, then sends a message with what =
 * 1 to the activity's handler so the coupon list can be refreshed there.
 */
package unnamed;

import android.content.Context;
import android.os.Message;

import cn.zhui.client3298892.MyCouponActivity;

public final class CouponAcceptTask implements Runnable
{
	private MyCouponActivity activity;
	private int logId;
	
	public CouponAcceptTask(MyCouponActivity activity, int logId)
	{
		this.activity = activity;
		this.logId = logId;
	}
	
	public final void run()
	{
		try
		{
			Context context = MyCouponActivity.getContext(activity);
			String url = ServerConfig.getServerUrl(context, "") + "/weshop/coupon/WsAcceptCoupon.json?logId=" + logId + ServerConfig.getCommonParams(context);
			// The message is sent only when StatusInfo reports success; a failed status or any
			// exception while building the URL or fetching ends after printing the stack trace.
			if (new ApiResult(HttpClient.getJson(context, url, 0, true, false).getJSONObject("StatusInfo")).success)
			{
				Message msg = new Message();
				msg.what = 1;
				MyCouponActivity.getHandler(activity).sendMessage(msg);
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}
