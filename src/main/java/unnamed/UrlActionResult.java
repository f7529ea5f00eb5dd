package unnamed;

/**
 * What ApiClient.handleUrl made of a link.
 */
public final class UrlActionResult {
	public boolean isWebUrl;
	public int type;
	public String value;
}
