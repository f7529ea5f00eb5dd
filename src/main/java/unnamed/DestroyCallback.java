package unnamed;

/**
 * Told when a hosted view's screen is done with it.
 */
public interface DestroyCallback {
	void destroy();
}
