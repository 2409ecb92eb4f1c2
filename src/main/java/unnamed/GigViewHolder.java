/*
 * Finds the row's views once per holder and turns gestures into gig actions. A short tap launches
 * GigAction with 1 in edit mode and 0 otherwise. A long press posts a NoteMessage on the default
 * EventBus. Both gestures read gig when they happen and do nothing while it is null.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import net.dorvirel.festivalknifte.KnifteApplication;
import net.dorvirel.festivalknifte.R;
import net.dorvirel.festivalknifte.model.EventEntity;
import org.greenrobot.eventbus.EventBus;

/** One gig row (layout/listitem_gig) and its actions: tap = highlight (edit mode: hide), long press = note. */
public final class GigViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
    public final TextView textTime;
    public final TextView textTitle;
    public final TextView textStage;
    public final TextView textNote;
    public final View imageHighlighted;
    public final View viewColored;
    /**
     * Mutable so that a recycled holder can point at another gig; null makes both listeners ignore
     * input.
     */
    public EventEntity gig;

    public GigViewHolder(View view) {
        super(view);
        textTime = view.findViewById(R.id.textTime);
        textTitle = view.findViewById(R.id.textTitle);
        textStage = view.findViewById(R.id.textStage);
        textNote = view.findViewById(R.id.textNote);
        imageHighlighted = view.findViewById(R.id.imageHighlighted);
        viewColored = view.findViewById(R.id.viewColored);
        // The listeners are registered once, on the whole row, and read gig at event time, so
        // rebinding needs no new listener.
        view.setOnClickListener(this);
        view.setOnLongClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (gig != null) {
            // editMode is read on every tap, so a mode switch takes effect on the next tap without
            // rebinding.
            GigAction.launch(gig, KnifteApplication.editMode ? 1 : 0, null);
        }
    }

    @Override
    public boolean onLongClick(View view) {
        if (gig != null) {
            EventBus.getDefault().post(new NoteMessage(gig));
        }
        // Returns false when there is no gig, leaving that long press unconsumed.
        return gig != null;
    }
}
