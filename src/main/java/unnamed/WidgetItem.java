package unnamed;

/** One row of the home-screen widget's list (FestivalWidgetFactory picks the layout by its type). */
public abstract class WidgetItem {
}
