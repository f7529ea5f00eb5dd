/*
 * Loads page 1 of comments, 20 per page, and on each run switches between all comments and only
 * the user's own, handing every UI change to the view's UI handler. On success with comments it
 * updates paging and the last-page flag, then posts a refill of the shared comment list followed
 * by an adapter update. On success without comments it resets to all comments.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3298892.R;
import cn.zhui.client3298892.view.WeShopCommentListView;

import java.util.ArrayList;

public final class CommentListLoaderTask
  implements Runnable
{
  /**
   * Package-visible so that the posted runnables can reach the view through the loader.
   */
  final WeShopCommentListView view;

  public CommentListLoaderTask(WeShopCommentListView view)
  {
    this.view = view;
  }

  @Override
  public final void run()
  {
    try
    {
      CommentPage commentPage;
      // toggles between all comments and the user's own comments
      if (WeShopCommentListView.isSelfOnly(this.view))
      {
        // Self-only mode switches back to the base URL with all comments; otherwise &self=1 is
        // appended. The flag is flipped after each fetch.
        WeShopCommentListView.getActionItem(this.view).url = WeShopCommentListView.getBaseUrl(this.view);
        commentPage = ApiClient.fetchCommentPage(WeShopCommentListView.getOwnerActivity(this.view), WeShopCommentListView.getActionItem(this.view).url, 1, 20);
        WeShopCommentListView.setSelfOnly(this.view, false);
      }
      else
      {
        WeShopCommentListView.getActionItem(this.view).url = (WeShopCommentListView.getBaseUrl(this.view) + "&self=1");
        commentPage = ApiClient.fetchCommentPage(WeShopCommentListView.getOwnerActivity(this.view), WeShopCommentListView.getActionItem(this.view).url, 1, 20);
        WeShopCommentListView.setSelfOnly(this.view, true);
      }
      // A failed status closes the dialog and shows the server's message on the UI thread.
      if (commentPage.status.success)
      {
        // An empty result keeps the old comments and paging, resets the action URL and the flag to
        // all comments and shows a notice on the UI thread.
        if (commentPage.comments.size() > 0)
        {
          WeShopCommentListView.setPageCount(this.view, commentPage.paging.pageCount);
          WeShopCommentListView.setPage(this.view, commentPage.paging.page);
          // Example: page 3 of pageCount 3 sets isLastPage to true; page 1 of 3 sets it to false.
          if (WeShopCommentListView.getPage(this.view) == WeShopCommentListView.getPageCount(this.view))
            WeShopCommentListView.getCommentListView(this.view).isLastPage = true;
          else
            WeShopCommentListView.getCommentListView(this.view).isLastPage = false;
          // The list is cleared and refilled on the UI thread, where the adapter reads it. The
          // adapter is told afterwards.
          final ArrayList<CommentItem> loaded = commentPage.comments;
          WeShopCommentListView.getUiHandler(this.view).post(new Runnable()
          {
            public void run()
            {
              WeShopCommentListView.getComments(view).clear();
              for (CommentItem comment : loaded)
                WeShopCommentListView.getComments(view).add(comment);
            }
          });
          // The handler runs posts in order, so the refill above runs before the adapter is
          // notified; when there is no adapter yet, no update is posted.
          if (WeShopCommentListView.getCommentAdapter(this.view) != null)
            WeShopCommentListView.getUiHandler(this.view).post(new CommentListUpdateRunnable(this));
        }
        else
        {
          WeShopCommentListView.getActionItem(this.view).url = WeShopCommentListView.getBaseUrl(this.view);
          WeShopCommentListView.setSelfOnly(this.view, false);
          WeShopCommentListView.getUiHandler(this.view).post(new Runnable()
          {
            public void run()
            {
              WeShopCommentListView.getProgressDialog(view).dismiss();
              Toast.makeText(WeShopCommentListView.getOwnerActivity(view), WeShopCommentListView.getOwnerActivity(view).getResources().getString(R.string.no_own_comments), Toast.LENGTH_SHORT).show();
            }
          });
        }
      }
      else
      {
        // The message is copied into a final local so that the anonymous runnable can use it
        // later.
        final String message = commentPage.status.message;
        WeShopCommentListView.getUiHandler(this.view).post(new Runnable()
        {
          public void run()
          {
            WeShopCommentListView.getProgressDialog(view).dismiss();
            WeShopCommentListView.showMessage(view, WeShopCommentListView.getOwnerActivity(view), message);
          }
        });
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
      // Any exception, whether from the fetch or from reading the result, only dismisses the
      // dialog, and no message is shown.
      WeShopCommentListView.getUiHandler(this.view).post(new CommentListErrorRunnable(this));
    }
  }
}
