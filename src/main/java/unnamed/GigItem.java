package unnamed;

import net.dorvirel.festivalknifte.model.EventEntity;

/** A gig row of the selected festival in the widget. */
public final class GigItem extends WidgetItem {
    public final EventEntity gig;

    public GigItem(EventEntity gig) {
        this.gig = gig;
    }
}
