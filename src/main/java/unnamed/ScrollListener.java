package unnamed;

/**
 * Told where a list is scrolled to: its first visible row, how many show, and how many there are.
 */
public interface ScrollListener {
	void onScroll(int firstVisibleItem, int visibleItemCount, int totalItemCount);
}
