/*
 * Runs on the view's handler after a failed load. It passes the failure result to showResult, then
 * replaces the list's adapter with a single tip_row entry that shows the message text.
 */
package unnamed;

import cn.zhui.client3298892.R;
import cn.zhui.client3298892.view.CListFullView;

import java.util.ArrayList;
import java.util.HashMap;

final class CListFullPostTask implements Runnable {
	  private CListFullLoadTask task;
	  private ApiResult result;
	  private String text;

	  CListFullPostTask(CListFullLoadTask task, ApiResult result, String text) {
	    this.task = task;
	    this.result = result;
	    this.text = text;
	  }

	@Override
	public final void run() {
		task.view.showResult(result);
	    
	    ArrayList list = new ArrayList();
	    HashMap map = new HashMap();
	    // The "text" key must match the from-array entry below, so that the message lands in
	    // tips_text.
	    map.put("text", text);
	    list.add(map);

	    SimpleListAdapter adapter = new SimpleListAdapter(CListFullView.getContext(task.view), list,
	        R.layout.tip_row, new String[] { "text" },
	        new int[] { R.id.tips_text });
	    
	    CListFullView.getListView(task.view).setAdapter(adapter);
	  }
	}
