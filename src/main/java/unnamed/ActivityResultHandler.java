/*
 * Handles the result of the screen started with request code 60234, as PickPhotoClickListener and
 * FriendDynamicTask start it. It reads the returned picture list into the evaluation view, then
 * switches between a single-picture view and a grid of pictures. In the grid case it also starts
 * an upload task for each picture whose progress is not yet 100. All state, meaning the list,
 * adapter and views, lives on the evaluation view and is reached through its static accessors.
 */
package unnamed;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.RelativeLayout;

import cn.zhui.client3298892.R;
import cn.zhui.client3298892.view.WeShopEvaluationView;

import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ActivityResultHandler
  implements ActivityResultListener
{
  /**
   * Owner of the picture list, adapter, grid and layout that this handler reads and replaces.
   */
  private WeShopEvaluationView evaluationView;
  
  public ActivityResultHandler(WeShopEvaluationView evaluationView)
  {
    this.evaluationView = evaluationView;
  }
  
  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    // Any other request or result code pair is ignored and leaves the view unchanged.
    if ((requestCode == 60234) && (resultCode == 50000))
    {
      ArrayList pics = data.getParcelableArrayListExtra("SelectedPics");
      // When the extra is absent, the earlier selection stays in place and the size check below
      // runs on that older list.
      if (pics != null)
        WeShopEvaluationView.setSelectedPics(this.evaluationView, pics);
      // For example, two pictures show the grid and hide the single view; one or zero pictures
      // take the else branch.
      if (WeShopEvaluationView.getSelectedPics(this.evaluationView).size() > 1)
      {
        WeShopEvaluationView.getSinglePicView(this.evaluationView).setVisibility(View.GONE);
        WeShopEvaluationView.getPicGrid(this.evaluationView).setVisibility(View.VISIBLE);
        // A new adapter is built over the current list on every result and then bound to the grid,
        // so the grid reflects this selection.
        WeShopEvaluationView.setPicAdapter(this.evaluationView, new SelectedPicAdapter(this.evaluationView, WeShopEvaluationView.getSelectedPics(this.evaluationView)));
        WeShopEvaluationView.getPicGrid(this.evaluationView).setAdapter(WeShopEvaluationView.getPicAdapter(this.evaluationView));
        // The content layout is placed below the evaluation_pics view so that it sits under the
        // pictures.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)WeShopEvaluationView.getContentLayout(this.evaluationView).getLayoutParams();
        layoutParams.addRule(RelativeLayout.BELOW, R.id.evaluation_pics);
        WeShopEvaluationView.getContentLayout(this.evaluationView).setLayoutParams(layoutParams);
        // Starts an upload only for pictures whose progress is not 100. The loop stops one before
        // the last adapter item. On API 11 and up, each upload gets its own new executor, shut down
        // once the upload is queued so that its thread ends with it.
        for (int i = 0; i < -1 + WeShopEvaluationView.getPicAdapter(this.evaluationView).getCount(); i++)
          if (WeShopEvaluationView.getPicAdapter(this.evaluationView).getPic(i).progress != 100)
          {
            // The task receives the adapter index, so it must match the position of the picture in
            // the adapter.
            PicUploadTask uploadTask = new PicUploadTask(this.evaluationView, i);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            {
              ThreadPoolExecutor executor = new ThreadPoolExecutor(3, 100, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue());
              uploadTask.executeOnExecutor(executor, new Void[0]);
              executor.shutdown();
            }
            else
              uploadTask.execute(new Void[0]);
          }
      }
      else
      {
        // With one picture or none, the grid is hidden, and no adapter or upload is touched.
        WeShopEvaluationView.getSinglePicView(this.evaluationView).setVisibility(View.VISIBLE);
        WeShopEvaluationView.getPicGrid(this.evaluationView).setVisibility(View.GONE);
      }
    }
  }
}
