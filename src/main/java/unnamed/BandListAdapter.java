/*
 * Sets up the shared EventAdapter for the band list, turning on the day and event-image display
 * before any rows are bound.
 */
package unnamed;

import androidx.recyclerview.widget.DiffUtil;

import net.dorvirel.festivalknifte.model.EventEntity;

/** The band list's gig rows: every gig of the festival by band, each with its weekday. */
public final class BandListAdapter extends EventAdapter {
    public BandListAdapter(DiffUtil.ItemCallback<EventEntity> callback) {
        super(callback);
        showDay = true;
        showEventImages = true;
    }
}
