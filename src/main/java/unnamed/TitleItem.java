/*
 * A WidgetItem that carries nothing but its title string.
 */
package unnamed;

/** The title row of the selected festival (back, open the festival, reload it). */
public final class TitleItem extends WidgetItem {
    public final String title;

    public TitleItem(String title) {
        this.title = title;
    }
}
