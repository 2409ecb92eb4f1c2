// Stands in for emoji2's EmojiCompat singleton slot (EmojiCompat.sInstance) as the emoji2 copies read it.
package unnamed;

public final class EmojiCompatState {
    public static volatile EmojiCompatState instance;
}
