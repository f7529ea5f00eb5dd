/*
 * Handler that receives payment outcomes as messages on the pay screen's thread. It acts only on
 * what == 1: it takes the result text from obj and checks its signature with the stored pay
 * response's sign key. It then either finishes the screen with the uiControl result or shows an
 * alert. Every message is passed on to the base handler afterwards.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import cn.zhui.client3298892.PaylistActivity;
import cn.zhui.client3298892.R;

/**
 *
 * 支付结果集
 *
 */

public final class PayResultHandler extends Handler {  
	private PaylistActivity activity;
	
	public PayResultHandler(PaylistActivity activity) { 
		super();
		this.activity = activity;
	}
	
	@Override
	public final void handleMessage(Message message) {
		try{
			String msg = (String) message.obj;
			
	        switch (message.what) {
	            case 1:
	            	this.activity.dismissProgress();

	                try{
	            		// The status is cut from just after "resultStatus=" up to and including
	            		// the next closing brace, so "resultStatus={4000};memo=x" yields "{4000}".
	            		int startIndex = msg.indexOf("resultStatus=") + "resultStatus=".length();
	            		int endIndex = msg.indexOf("}", startIndex) + 1;
	            		String resultStatus = msg.substring(startIndex, endIndex);
	            		PayResult	pr = new PayResult(msg);
	            		
	            		// A verify result of 1 shows the verification alert. Otherwise "{9000}"
	            		// finishes the screen with the uiControl result, and any other status
	            		// shows the string resource named alpay_error_ plus the status without
	            		// braces, e.g. alpay_error_4000.
	            		if (pr.verify(PaylistActivity.getPayResponse(activity).signKey) == 1){
	            			//支付宝支付结果验证失败
	        		  		ApiClient.showAlert(activity, this.activity.getString(R.string.msg_warm)
	        		  				, this.activity.getResources().getString(R.string.alpay_error_5097), android.R.drawable.ic_dialog_alert);
	            		}
	            		else{
	        		  		//结果解析
	        		  		if (resultStatus.equals("{9000}")){
	        		  			//如果支付成功，则直接返回成功码
	        		  			activity.setResult(this.activity.payInfo.uiControl);
	        		  			
	        		  			activity.finish();
	        		  		}
	        		  		else{
	        		  			//否则，返回错误信息
		            			ApiClient.showAlert(activity,
		            				this.activity.getString(R.string.msg_warm), 
		            				this.activity.getString(this.activity.getResources().
		            						getIdentifier(	"alpay_error_" + resultStatus.substring(1, resultStatus.length() - 1), 
		            										"string", activity.getPackageName())),
		            				R.drawable.alert_error);
	        		  		}
	            		}

	        		}catch(Exception e){
	        			e.printStackTrace();
	        			// Any exception while parsing or looking up the message, for example when
	        			// no matching alpay_error_ string exists, falls back to showing the raw
	        			// result text.
	        			ApiClient.showAlert(this.activity,
	    	            		this.activity.getString(R.string.msg_warm),
	    	            		msg,
	    	            		R.drawable.alert_error);
	        		}
	            	break;
	        }
	        
	        super.handleMessage(message);
		}catch(Exception ex)
		{
			ex.printStackTrace();
		}
    }
 }
