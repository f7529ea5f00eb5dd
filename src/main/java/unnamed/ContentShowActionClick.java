package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.zhui.client3298892.view.ContentShowView;

public final class ContentShowActionClick
  implements DialogInterface.OnClickListener
{
	private ContentShowView view;
	private ApiResult info;
	private Context context;
	private CharSequence[] items;
  public ContentShowActionClick(ContentShowView contentShowView, ApiResult info, Context context, CharSequence[] items)
  {
	  this.view = contentShowView;
	  this.info = info;
	  this.context = context;
	  this.items = items;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
	  // The dialog lists the result's actions in order, then an optional retry entry at index
	  // actions.size(). For example, with 2 actions, index 2 reruns loadContent on a new thread
	  // unless retryDisabled is set.
	  if (which < this.info.actions.size())
	      ActionLauncher.launch(this.context, info.actions.get(which), null);
	    else if ((which == info.actions.size()) && (!info.retryDisabled))
	      new Thread(this.view.loadContent).start();
	    else {
	      CharSequence[] items = this.items;
	    }
  }
}
