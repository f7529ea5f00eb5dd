/*
 * Background job that sends a typed coupon code to the draw endpoint and posts the outcome to the
 * activity's handler. There the success or failure runnable dismisses the progress dialog.
 */
package unnamed;

import android.content.Context;

import cn.zhui.client3298892.MyCouponActivity;

import java.net.URLEncoder;

public final class DrawCouponTask implements Runnable {
	
	final MyCouponActivity activity;
	private String couponCode;
	
	public DrawCouponTask(MyCouponActivity activity, String couponCode) {
		this.activity = activity;
		this.couponCode = couponCode;
	}
	
	@Override
	public final void run() {
		try{
	        Context context = MyCouponActivity.getContext(this.activity);
	        String code = this.couponCode;
	        
	        // The code is URL-encoded so that spaces or symbols in the user's input arrive as one
	        // query value.
	        String url = ServerConfig.getServerUrl(context, "")
	        		+ "/weshop/coupon/WsDrawCoupon.json?"
	        		+ "key=" + URLEncoder.encode(code)
	        		+ ServerConfig.getCommonParams(context);
	        
			DrawCouponResponse response = new DrawCouponResponse(HttpClient.request(context, url, 0, true, false));
			
			if (response.status.success){
				MyCouponActivity.getHandler(this.activity).post(new DrawCouponSuccessRunnable(this, response));
			}
			else{
				// A refused draw passes the response along so that the failure runnable can toast
				// the server's status message.
				MyCouponActivity.getHandler(this.activity).post(new DrawCouponFailureRunnable(this, response));
			}
			
		}catch(Exception ex)
		{
			// With no answer the failure runnable dismisses the progress dialog and says so.
			ex.printStackTrace();
			MyCouponActivity.getHandler(this.activity).post(new DrawCouponFailureRunnable(this, null));
		}
	}
}
