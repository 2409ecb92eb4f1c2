/*
 * Displays gig rows from an AsyncListDiffer, and submitList diffs each new list in the background.
 * After changing expanded, showEventImages or showDay, callers call notifyListChanged to rebind
 * every row. bind fills one holder's views from one EventEntity.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.dorvirel.festivalknifte.R;
import net.dorvirel.festivalknifte.model.EventEntity;

/**
 * Gig rows of the festival screen: time, band, stage (showEventImages: the festival has more than
 * one stage), the note (expanded), the highlight star; hidden gigs (listed in edit mode only) are
 * struck through. A tap highlights the gig, or hides it in edit mode; a long press edits its note.
 */
public class EventAdapter extends RecyclerView.Adapter<GigViewHolder> {
    public static final DiffUtil.ItemCallback<EventEntity> DIFF_CALLBACK = new DiffUtil.ItemCallback<EventEntity>() {
        @Override
        public boolean areItemsTheSame(EventEntity oldItem, EventEntity newItem) {
            return oldItem.getGig().getId() == newItem.getGig().getId();
        }

        @Override
        public boolean areContentsTheSame(EventEntity oldItem, EventEntity newItem) {
            // This always returns false, so every row kept across a submitList is rebound and
            // picks up changed highlight, hidden or note values.
            return false;
        }
    };
    public static final DiffUtil.ItemCallback<EventEntity> defaultMode = DIFF_CALLBACK;

    public final AsyncListDiffer<EventEntity> differ;
    public boolean expanded;
    public boolean showEventImages;
    /** Rows show the gig's weekday before its time (lists over all days). */
    public boolean showDay;

    public EventAdapter(DiffUtil.ItemCallback<EventEntity> callback) {
        differ = new AsyncListDiffer<>(this, callback);
    }

    public void submitList(List<EventEntity> list) {
        differ.submitList(list);
    }

    public void notifyListChanged() {
        // Needed after a display flag changes, because the list itself is unchanged and the differ
        // would rebind nothing.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return differ.getCurrentList().size();
    }

    @Override
    public GigViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GigViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_gig, parent, false));
    }

    @Override
    public void onBindViewHolder(GigViewHolder holder, int position) {
        bind(holder, differ.getCurrentList().get(position));
    }

    public void bind(GigViewHolder holder, EventEntity gig) {
        holder.gig = gig;
        String time = gig.getTimeText();
        // With showDay set, a gig on a Friday with time text "20:00" shows as "Fri 20:00" in an
        // English locale; a gig without a day keeps the plain time.
        if (showDay && gig.getGig().getDay() != null) {
            time = DateFormats.format("EEE", gig.getGig().getDay()) + " " + time;
        }
        holder.textTime.setText(time);
        holder.textTitle.setText(gig.getGig().getBand());
        holder.textStage.setText(gig.stage);
        holder.textStage.setVisibility(showEventImages ? View.VISIBLE : View.GONE);
        // A user note that is not blank takes precedence over the gig's own note; a blank user
        // note falls back to the gig's note.
        String note = gig.userNote != null && !gig.userNote.trim().isEmpty() ? gig.userNote : gig.getGig().getNote();
        holder.textNote.setText(note);
        // The note view is shown only in expanded mode and only when the chosen note has visible
        // text.
        holder.textNote.setVisibility(expanded && note != null && !note.trim().isEmpty() ? View.VISIBLE : View.GONE);
        // INVISIBLE rather than GONE keeps the star's space in the layout.
        holder.imageHighlighted.setVisibility(gig.highlighted ? View.VISIBLE : View.INVISIBLE);
        holder.viewColored.setBackgroundColor(parseColor(gig.color));
        int flags = holder.textTitle.getPaintFlags();
        // The strike flag is both set and cleared because a recycled holder may still carry it
        // from a hidden gig.
        holder.textTitle.setPaintFlags(gig.hidden ? flags | Paint.STRIKE_THRU_TEXT_FLAG : flags & ~Paint.STRIKE_THRU_TEXT_FLAG);
    }

    static int parseColor(String color) {
        try {
            // Colors are stored without "#": "FF0000" becomes opaque red, while null or an
            // unparsable value gives transparent.
            return color != null ? Color.parseColor("#" + color) : Color.TRANSPARENT;
        } catch (IllegalArgumentException e) {
            return Color.TRANSPARENT;
        }
    }
}
