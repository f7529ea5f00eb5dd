/*
 * Background job that loads one page of twenty coupons for the activity's current page number and
 * merges it into the activity's coupon list. The response, page number, page count and coupon list
 * all live on the activity, so each later step reads back what an earlier one stored. After
 * merging, it posts either a list update or the empty view to the activity's handler; a failed
 * status or an exception posts nothing.
 */
package unnamed;

import android.content.Context;

import cn.zhui.client3298892.MyCouponActivity;

public final class CouponPageLoadTask implements Runnable {

	final MyCouponActivity activity;
	
	public CouponPageLoadTask(MyCouponActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		try{
		MyCouponActivity activity = this.activity;
        Context context = MyCouponActivity.getContext(this.activity);
        int currentPage = MyCouponActivity.getCurrentPage(this.activity);
        
        String url = ServerConfig.getServerUrl(context, "") 
        		+ "/weshop/coupon/wsusercouponlist.json?"
        		+ "&CurrentPage=" + currentPage
        		+ "&PageSize=20"
        		+ ServerConfig.getCommonParams(context);
        
        MyCouponActivity.setResponse(activity, new CouponListResponse(HttpClient.request(context, url, 0, true, false)));
		
		if (MyCouponActivity.getResponse(this.activity).status.success){            	
       		//检查是否到尾页
			if(MyCouponActivity.getResponse(this.activity).page != null)
			{
       		// Page info from the server overwrites the page number that was sent, and the page
       		// count is set alongside it.
       		MyCouponActivity.setCurrentPage(this.activity, MyCouponActivity.getResponse(this.activity).page.currentPage);
       		MyCouponActivity.setPageCount(this.activity, MyCouponActivity.getResponse(this.activity).page.pageCount);
			}
       		
       		// When the current page equals the page count the list is marked as on its last page:
       		// page 3 of 3 sets isLastPage true, page 2 of 3 sets it false.
       		if (MyCouponActivity.getCurrentPage(this.activity) == MyCouponActivity.getPageCount(this.activity)){
       			MyCouponActivity.getListView(this.activity).isLastPage = true;
       		}
       		else{
       			MyCouponActivity.getListView(this.activity).isLastPage = false;
       		}
       			
       		// Pages after the first are appended to the existing coupons, while page 1 or lower
       		// replaces the whole list.
       		if (MyCouponActivity.getCurrentPage(this.activity) > 1){
       			//添加新页
       			MyCouponActivity.getCoupons(this.activity).addAll(MyCouponActivity.getResponse(this.activity).coupons);
       		}
       		else{
       			//刷新列表
       			MyCouponActivity.setCoupons(this.activity, MyCouponActivity.getResponse(this.activity).coupons);
       		}	
       		
       		// Extra coupons from each response are appended after the page's own coupons.
       		if(MyCouponActivity.getResponse(this.activity).extraCoupons != null && MyCouponActivity.getResponse(this.activity).extraCoupons.size() > 0)
       		{
       			MyCouponActivity.getCoupons(this.activity).addAll(MyCouponActivity.getResponse(this.activity).extraCoupons);
       		}
			
       		if (MyCouponActivity.getCoupons(this.activity) != null && MyCouponActivity.getCoupons(this.activity).size() > 0){
       			MyCouponActivity.getHandler(this.activity).post(new CouponListUpdateRunnable(this));
       		}
       		else{
       			MyCouponActivity.getHandler(this.activity).post(new CouponPageEmptyRunnable(this));
       		}
		}

		}catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}
}
