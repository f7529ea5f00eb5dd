/*
 * Back-button click handler that moves the content view back through its history or closes the
 * screen.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3298892.view.ContentShowView;

public final class ContentShowBackClick
  implements View.OnClickListener
{
  public ContentShowBackClick(ContentShowView contentShowView)
  {
	  this.view = contentShowView;
  }

  @Override
  public final void onClick(View view)
  {
    // A size of 1 means only the current page is left, so the activity is finished instead.
    if (this.view.historyback.size() > 1)
      this.view.back();
    else
      this.view.context.finish();
  }
  
	private ContentShowView view;
}
