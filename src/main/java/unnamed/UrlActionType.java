package unnamed;

public final class UrlActionType {
	// "actiongroup:<id>" links; value is the group id
	public static final int ACTIONGROUP = 1;
}
