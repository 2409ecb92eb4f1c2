/*
 * Holds an EmojiCompatState and two volatile cached fields, whose writes are visible across
 * threads.
 */
package unnamed;

public final class RepositoryHolder {
    public volatile FestivalListBinding cachedSupport;
    public volatile LazyComponent cachedSecond;
    public final EmojiCompatState source;

    public RepositoryHolder(EmojiCompatState s) {
        this.source = s;
    }
}
