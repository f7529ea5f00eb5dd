package unnamed;

import cn.zhui.client3298892.R;
import cn.zhui.client3298892.view.ContentShowView;

/**
 * Adds the page just loaded to the article and shows it, with its title, menu and share button.
 */
final class ContentShowLoadedRunnable implements Runnable {
	private ContentShowLoadTask task;

	ContentShowLoadedRunnable(ContentShowLoadTask task) {
		this.task = task;
	}

	public final void run() {
		ContentShowView view = task.view;
		ContentShowInfo info = view.contentshowInfo;
		view.webcontent.append(info.html);
		view.OrgURL = info.orgUrl;
		view.webUrl = info.webUrl.equals("") ? null : info.webUrl;
		view.context.setTitle(info.article.title);
		view.findViewById(R.id.reader_share).setOnClickListener(new ContentShowShareClick(view, view.ai, info.article));
		new ContentShowHtmlLoader(view).run();
		if (view.mMenu != null) {
			view.reloadMenu(!view.OrgURL.equals(""));
		}
	}
}
