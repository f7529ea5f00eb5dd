package unnamed;

import java.util.ArrayList;

/**
 * The actions behind one row of a form's custom layout; its button runs the first.
 */
public final class ActionGroup {
	public ArrayList<ActionItem> actions = new ArrayList<ActionItem>();
}
