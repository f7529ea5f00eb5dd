package unnamed;

/** Loads a screen's data again from the server. */
public interface RetryCallback {
	void onRetry();
}
