package unnamed;

import java.io.Serializable;

/**
 * The inner item an action was opened from; handed on to the opened screen as extra "InnerItem".
 */
public final class InnerItem implements Serializable {
}
