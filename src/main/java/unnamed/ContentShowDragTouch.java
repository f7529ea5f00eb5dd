/*
 * Touch listener that drags the touched view vertically, keeps the content view's menu at the same
 * height, and treats a press with no drag as a back tap. ACTION_DOWN records the start Y and
 * clears the drag flag, ACTION_MOVE repositions both views, and ACTION_UP checks the flag. The
 * state is kept in the content view's webviewtool_y, canscroll and change fields.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3298892.view.ContentShowView;

public final class ContentShowDragTouch
  implements View.OnTouchListener
{
  public ContentShowDragTouch(ContentShowView contentShowView)
  {
    this.view = contentShowView;
  }

  @Override
  public final boolean onTouch(View view, MotionEvent motionEvent)
  {
    switch(motionEvent.getAction()){
    case MotionEvent.ACTION_DOWN:
      this.view.webviewtool_y = (int)motionEvent.getRawY();
      this.view.canscroll = true;
      this.view.change = false;
      break;
    case MotionEvent.ACTION_UP:
      if (!this.view.change)
      {
    	if (this.view.historyback.size() > 1)
          this.view.back();
        else
          this.view.context.finish();
      }
      this.view.canscroll = false;
      break;
    case MotionEvent.ACTION_MOVE:
        // The offset is measured from the last recorded raw Y: a finger moving from 300 to 320
        // shifts a top of 100 to 120.
        int offset = (int)motionEvent.getRawY() - this.view.webviewtool_y;

        int left = view.getLeft();
        
        int menuLeft = this.view.menu.getLeft();
        int top = view.getTop() + offset;
        int right = view.getRight();
        int menuRight = this.view.menu.getRight();
        int bottom = offset + view.getBottom();

        // only drag when scrolling is active and the move exceeds 5 pixels
        if (!(this.view.canscroll) || ((Math.abs(top - view.getTop()) <= 5) && (Math.abs(bottom - view.getBottom()) <= 5)))
           break;
        // Clamps to the screen. A negative top pins the view at 0, and a bottom past screenHeight
        // pins it to the bottom edge; the height is kept in both cases.
        if (top < 0){
            top = 0;
            bottom = 0 + view.getHeight();        	
        }
        if (bottom > this.view.screenHeight)
        {
            bottom = this.view.screenHeight;
            top = bottom - view.getHeight();
        }
        view.layout(left, top, right, bottom);
        this.view.menu.layout(menuLeft, top, menuRight, bottom);

        // Re-anchors at the current Y so the next move is measured from here, and marks that a
        // drag happened so ACTION_UP skips the back action.
        this.view.webviewtool_y = (int)motionEvent.getRawY();
        this.view.change = true;
    }
    // Returning false leaves the event unconsumed.
    return false;
  }
  private ContentShowView view;
}
