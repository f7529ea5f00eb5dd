package cn.zhui.client3298892.component;

import android.content.Context;
import android.widget.ListView;

import unnamed.AdapterCallback;
import unnamed.FooterView;
import unnamed.LoadMoreClickListener;

/**
 * A list whose footer loads the next page on a tap, until the last page is shown.
 */
public final class XListView extends ListView {
	public boolean isLastPage;
	private final FooterView footer;
	private AdapterCallback loadMoreListener;

	public XListView(Context context) {
		super(context);
		footer = new FooterView(this, context);
		footer.setOnClickListener(new LoadMoreClickListener(this));
		addFooterView(footer);
		footer.setStatus(3);
	}

	public void setLoadMoreListener(AdapterCallback listener) {
		loadMoreListener = listener;
	}

	/** Asks for the next page, with the footer's progress showing. */
	public void startLoadMore() {
		if (!isLastPage && loadMoreListener != null) {
			footer.setStatus(2);
			loadMoreListener.loadMore();
		}
	}

	/** A page has come: the footer offers the next, or says there is none. */
	public void stopLoadMore() {
		footer.setStatus(isLastPage ? 1 : 3);
	}
}
