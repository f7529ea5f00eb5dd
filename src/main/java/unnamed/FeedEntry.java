package unnamed;

/**
 * A row that stands for more categories of a full list rather than for one.
 */
public final class FeedEntry extends FeedItem {
}
