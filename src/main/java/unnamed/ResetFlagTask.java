/*
 * Runnable that sets the application's back-pressed flag back to false when it runs.
 */
package unnamed;

import cn.zhui.client3298892.MyApplication;

public final class ResetFlagTask implements Runnable
{
	private MyApplication application;
	
	public ResetFlagTask(MyApplication application)
	{
		this.application = application;
	}
	
	public final void run()
	{
		MyApplication.setBackPressed(application, false);
	}
}
