/*
 * AsyncTask that asks the server to create a payment for the given action and pay type, then
 * starts the matching payment flow. doInBackground builds the PayGet URL from payInfo, stores the
 * parsed PayResponse on the activity and returns whether its status succeeded. onPostExecute then
 * reads the order info back from that stored response on the UI thread.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import cn.zhui.client3298892.PaylistActivity;
import cn.zhui.client3298892.R;

/**
 * 支付子任务
 *
 */
public final class PayTask extends AsyncTask {
		final PaylistActivity activity;
		private Context context;
		private ActionItem payInfo;
		private int payType;
		
		public PayTask(PaylistActivity activity, ActionItem payInfo, Context context, int payType) {
			this.activity = activity;
		    this.payInfo = payInfo;
		    this.context = context;	
		    this.payType = payType;
		}

		private Boolean doPayRequest(){
			Boolean result = false;

			try {
				PaylistActivity activity = this.activity;
				String url =  ServerConfig.getServerUrl(context, payInfo.server) 
							  + "/pay/PayGet." + ServerConfig.pageExtension 
							  + "?ActionID=" + payInfo.actionId
							  + "&SourceID=" + payInfo.sourceId
							  + "&ZID=" + payInfo.zid + payInfo.extraParams 
							  + "&PayType=" + payType
							  + "&UIControl=" + payInfo.uiControl
							  + ServerConfig.getCommonParams(context);
				
				
				// A negative cache time makes the fourth request argument false; zero or more
				// makes it true.
				int cacheTime = this.payInfo.cacheTime;
				PayResponse payResponse = new PayResponse(HttpClient.request(context, url, cacheTime, cacheTime >= 0, false));
				
				PaylistActivity.setPayResponse(activity, payResponse);
				
				if (PaylistActivity.getPayResponse(this.activity).status.success){
					result = true;
				}		
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			return result;
		}
		
		@Override
		protected final Object doInBackground(Object[] params) {
			return doPayRequest();
		}
		
		@Override
		protected final void onPostExecute(Object o) {
			Boolean result = (Boolean) o;
			
			// A failed request or an exception in doPayRequest skips both payment flows.
			if (result) {
				try {
					switch (payType)
					{
					// Pay type 1 hands the order info and the activity's pay handler to
					// PayRecorder. Only when pay returns true is the progress dismissed and a
					// success message dialog stored on the activity.
					case 1: {
							PayRecorder recorder = new PayRecorder();
						
							if (recorder.pay(PaylistActivity.getPayResponse(this.activity).orderInfo, PaylistActivity.getPayHandler(this.activity), 1, this.activity)){
								activity.dismissProgress();
								PaylistActivity.setMessageDialog(activity, ApiClient.showMessage(this.activity, null, this.activity.getString(R.string.pay_success), false));
							}	
							
							break;
						}
					
					case 2: {
						activity.dismissProgress();
					
						String orderId = PaylistActivity.getPayResponse(this.activity).orderInfo;
						// Pay type 2 starts the payment with the order id and "00"; a nonzero
						// return shows a confirm dialog whose buttons go to PayConfirmListener and
						// PayCancelListener. Any other pay type does nothing.
						if (PayQueryHelper.startPay(this.activity, null, null, orderId, "00") != 0){	
							AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
							builder.setIcon(R.drawable.icon_infopush)
									.setTitle(R.string.msg_warm)
									.setMessage(R.string.msg_pay_confirm)
									.setPositiveButton(R.string.msg_OK, 
													   new PayConfirmListener(this))
									.setNegativeButton(R.string.msg_cancel, 
													   new PayCancelListener(this));
							
							builder.create().show();
						}
						
						break;
					}
					}
				} catch (Exception ex) {
					// The duration 0 is Toast.LENGTH_SHORT.
					Toast.makeText(this.activity, R.string.errorNoContentBinding, 0).show();
				}	
			}
			
			super.onPostExecute(Boolean.valueOf(result));
		}
	}
