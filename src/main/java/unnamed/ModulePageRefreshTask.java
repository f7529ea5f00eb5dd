/*
 * Puts loaded module page data on screen. Non-empty HTML goes into the web view and the native
 * layout is hidden; otherwise the native layout is shown and rendered from the data. The view is
 * refreshed afterwards in both cases.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3298892.view.ModulePageView;

public final class ModulePageRefreshTask implements Runnable {
	private ModulePageView view;

	public ModulePageRefreshTask(ModulePageView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		if (!ModulePageView.getPageData(this.view).html.equals("")) {
			ModulePageView.getContentLayout(this.view).setVisibility(View.GONE);
			ModulePageView.getWebView(this.view).setVisibility(View.VISIBLE);
			// The HTML is loaded with the server URL as base, so relative links in it resolve
			// against that server; this branch leaves the loading flag set.
			ModulePageView.getWebView(this.view).loadDataWithBaseURL(ServerConfig.getServerUrl(ModulePageView.getActivity(this.view), ""), ModulePageView.getPageData(this.view).html, "text/html",
					"utf-8", "");
		} else {
			ModulePageView.getWebView(this.view).setVisibility(View.GONE);
			// 每次更新再次显示出来
			ModulePageView.getContentLayout(this.view).setVisibility(View.VISIBLE);
			// A color of 0 keeps the layout's current background.
			if (ModulePageView.getPageData(this.view).backgroundColor != 0) {
				ModulePageView.getContentLayout(this.view).setBackgroundColor(ModulePageView.getPageData(this.view).backgroundColor);
			}

			if (ModulePageView.getPageData(this.view).backgroundImage != null && !ModulePageView.getPageData(this.view).backgroundImage.equals("")) {
				ImageLoadTask task = new ImageLoadTask(ModulePageView.getActivity(this.view),
						ModulePageView.getContentLayout(this.view),
						ModulePageView.getPageData(this.view).backgroundImage);
				task.execute();
			}

			// The flag is cleared only after rendering, so a load started while rendering is still
			// in progress is ignored.
			ModulePageView.getRenderer(this.view).render(ModulePageView.getPageData(this.view), ModulePageView.getActivity(this.view));
			ModulePageView.setLoading(this.view, false);
		}
		ModulePageView.refresh(this.view);
	}
}
