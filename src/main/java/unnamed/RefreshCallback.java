package unnamed;

/** Redraws a screen from the data it holds. */
public interface RefreshCallback {
	void onRefresh();
}
