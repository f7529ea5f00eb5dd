package unnamed;

/**
 * Asked for more rows when a list's last row comes into view.
 */
public interface AdapterCallback {
	void loadMore();
}
