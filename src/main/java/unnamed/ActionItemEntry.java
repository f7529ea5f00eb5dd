package unnamed;

/**
 * A row that stands for more rows of a full list rather than for an item.
 */
public final class ActionItemEntry extends DataItem {
}
