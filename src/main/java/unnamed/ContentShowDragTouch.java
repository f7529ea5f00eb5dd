package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3298892.view.ContentShowView;

/**
 * Lets a toolbar view be dragged vertically together with the menu. A touch with no drag acts as
 * Back.
 */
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
      // Raw Y is in screen coordinates, so it does not shift as the view moves under the finger.
      this.view.webviewtool_y = (int)motionEvent.getRawY();
      this.view.canscroll = true;
      this.view.change = false;
      break;
    case MotionEvent.ACTION_UP:
      // change is set only by an actual drag, so a plain tap goes back or closes the activity.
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
        int i = (int)motionEvent.getRawY() - this.view.webviewtool_y;

        int l = view.getLeft();
        
        int i1 = this.view.menu.getLeft();
        int i2 = view.getTop() + i;
        int i3 = view.getRight();
        int i4 = this.view.menu.getRight();
        int i5 = i + view.getBottom();

        // only drag when scrolling is active and the move exceeds 5 pixels
        if (!(this.view.canscroll) || ((Math.abs(i2 - view.getTop()) <= 5) && (Math.abs(i5 - view.getBottom()) <= 5)))
           break;
        // Clamps at the top. For example, dragging above 0 puts the view at 0 down to its height.
        if (i2 < 0){
            i2 = 0;
            i5 = 0 + view.getHeight();        	
        }
        // Clamps at screenHeight at the bottom and keeps the view's height.
        if (i5 > this.view.screenHeight)
        {
            i5 = this.view.screenHeight;
            i2 = i5 - view.getHeight();
        }
        view.layout(l, i2, i3, i5);
        // The menu takes the same vertical bounds but keeps its own horizontal ones.
        this.view.menu.layout(i1, i2, i4, i5);

        // Resets the anchor, so the next move is measured from here.
        this.view.webviewtool_y = (int)motionEvent.getRawY();
        this.view.change = true;
    }
    // Returns false so the event is not consumed here.
    return false;
  }
  private ContentShowView view;
}
