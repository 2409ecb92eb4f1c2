/*
 * Stateless marker row, so one shared INSTANCE serves every header.
 */
package unnamed;

/** The widget's header row above the festival list (open the app, reload). */
public final class HeaderItem extends WidgetItem {
    public static final HeaderItem INSTANCE = new HeaderItem();
}
