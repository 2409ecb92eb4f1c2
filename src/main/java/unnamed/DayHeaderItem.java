/*
 * A widget list row type carrying a date text that is already formatted.
 */
package unnamed;

/** The widget row heading one festival day. */
public final class DayHeaderItem extends WidgetItem {
    public final String date;

    public DayHeaderItem(String date) {
        this.date = date;
    }
}
