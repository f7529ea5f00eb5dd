/*
 * Background job that fetches the user's coupon list once and stores it on the activity as the
 * available coupons. It then posts a runnable to the activity's handler that shows either the list
 * or the empty view.
 */
package unnamed;

import android.content.Context;

import cn.zhui.client3298892.MyCouponActivity;

public final class CouponListLoadTask implements Runnable {

	final MyCouponActivity activity;
	
	public CouponListLoadTask(MyCouponActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		try{
	        Context context = MyCouponActivity.getContext(this.activity);
	        
	        String url = ServerConfig.getServerUrl(context, "") 
	        		+ "/weshop/coupon/wsusercouponlist.json?ft=-2" 
	        		+ ServerConfig.getCommonParams(context);
	        
	        CouponListResponse response = new CouponListResponse(HttpClient.request(context, url, 0, true, false));
			
			// A failed status posts nothing, so the screen keeps its current views; exceptions are
			// only printed.
			if (response.status.success){
				// The show runnable later reads this stored list, so it must be set before
				// posting.
				MyCouponActivity.setAvailableCoupons(activity, response.coupons);
				
				if (MyCouponActivity.getAvailableCoupons(activity) != null && MyCouponActivity.getAvailableCoupons(activity).size() > 0){
					MyCouponActivity.getHandler(this.activity).post(new CouponListShowRunnable(this));
				}
				else{
					MyCouponActivity.getHandler(this.activity).post(new CouponListEmptyRunnable(this));
				}
			}

		}catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}
}
