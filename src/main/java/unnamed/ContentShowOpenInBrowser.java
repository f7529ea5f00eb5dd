/*
 * Menu handler that opens the content view's current web URL in whatever app handles a VIEW
 * intent, and does nothing when no URL is set.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;

import cn.zhui.client3298892.view.ContentShowView;

public final class ContentShowOpenInBrowser implements MenuItem.OnMenuItemClickListener{
	
	private ContentShowView view;
	
	public ContentShowOpenInBrowser(ContentShowView contentshowView)
	{
		this.view = contentshowView;
	}
	
	@Override
	public final boolean onMenuItemClick(MenuItem item)
    {
	      if (this.view.webUrl != null)
	      {
	        Intent intent = new Intent("android.intent.action.VIEW");
	        intent.setData(Uri.parse(this.view.webUrl));
	        this.view.context.startActivity(intent);
	      }
	      // Returning false leaves the menu click unconsumed.
	      return false;
    }
}
