/*
 * Immutable: expanded is fixed at construction, so a different state needs a new item.
 */
package unnamed;

/** The widget row that shows or hides the ended gigs of the selected festival. */
public final class MoreItem extends WidgetItem {
    public final boolean expanded;

    public MoreItem(boolean expanded) {
        this.expanded = expanded;
    }
}
