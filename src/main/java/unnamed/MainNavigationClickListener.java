/*
 * Returns to the main activity from the adapter's context: CLEAR_TOP finishes activities above an
 * existing main instance, and SINGLE_TOP reuses that instance instead of creating a new one.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3298892.main;

final class MainNavigationClickListener implements View.OnClickListener
{
	private ImageAdapter adapter;
	
	MainNavigationClickListener(ImageAdapter adapter)
	{
		this.adapter = adapter;
	}
	
	public final void onClick(View target) {
		// Home 
		Intent intent = new Intent(adapter.context, main.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		adapter.context.startActivity(intent);
	}
}
