/*
 * Holds the views of one event card, each looked up once by id from the row root. The click and
 * long-click listeners on the card receive this holder, through which they can reach the bound
 * event.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import net.dorvirel.festivalknifte.R;
import net.dorvirel.festivalknifte.model.EventHolder;

public final class EventViewHolder extends RecyclerView.ViewHolder
{
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView dateView;
    public final View cardView;
    public final View highlightView;
    public final View colorView;
    /**
     * Not set by the constructor, so it stays null until the binding code assigns it.
     */
    public EventHolder event;
    
    public EventViewHolder(final View viewRoot) {
        super(viewRoot);
        this.titleView = (TextView)viewRoot.findViewById(R.id.textTitle);
        this.subtitleView = (TextView)viewRoot.findViewById(R.id.textSubtitle);
        this.dateView = (TextView)viewRoot.findViewById(R.id.textDate);
        this.cardView = viewRoot.findViewById(R.id.cardLayout);
        this.highlightView = viewRoot.findViewById(R.id.imageHighlighted);
        this.colorView = viewRoot.findViewById(R.id.viewColored);
        // The listeners are attached once per holder, not at each bind, so a recycled holder's
        // listeners see whichever event is assigned at click time.
        this.cardView.setOnClickListener(new ClickListenerAdapter(4, this));
        this.cardView.setOnLongClickListener(new LongClickListenerAdapter(this, 0));
    }
}
