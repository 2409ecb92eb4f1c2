/*
 * One shared instance stands for the empty-state row, since that row carries no data.
 */
package unnamed;

/** The single widget row shown when there is no festival to list. */
public final class EmptyItem extends WidgetItem {
    public static final EmptyItem INSTANCE = new EmptyItem();
}
