/*
 * Shows festival rows from an AsyncListDiffer's current list. getItemViewType picks event or
 * placeholder for each item, onCreateViewHolder inflates the matching layout, and onBindViewHolder
 * fills event rows only. Callers submit lists through the public differ and must set emptyLayoutId
 * before a placeholder row is created.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import net.dorvirel.festivalknifte.R;
import net.dorvirel.festivalknifte.model.EventHolder;

/**
 * The festival list's rows: one EventViewHolder per festival; a placeholder item (the list's only
 * item when nothing was found) shows the provider's empty layout, emptyLayoutId.
 */
public final class EmptyItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final DiffUtil.ItemCallback<EventHolder> DIFF_CALLBACK = new DiffUtil.ItemCallback<EventHolder>() {
        @Override
        public boolean areItemsTheSame(EventHolder oldItem, EventHolder newItem) {
            // Two items are the same only when both are placeholders or both are not, and their
            // events share an id, so a placeholder never matches a real festival row with the same
            // id.
            return oldItem.isPlaceholder == newItem.isPlaceholder && oldItem.getEvent().getId() == newItem.getEvent().getId();
        }

        @Override
        public boolean areContentsTheSame(EventHolder oldItem, EventHolder newItem) {
            // Contents compare through EventHolder.equals, so a kept row is rebound only when
            // equals reports a difference.
            return oldItem.equals(newItem);
        }
    };

    private static final int TYPE_EVENT = 0;
    private static final int TYPE_EMPTY = 1;

    public final AsyncListDiffer<EventHolder> differ;
    public int emptyLayoutId;

    public EmptyItemAdapter(DiffUtil.ItemCallback<EventHolder> diffCallback) {
        this.differ = new AsyncListDiffer<>(this, diffCallback);
    }

    @Override
    public int getItemCount() {
        return differ.getCurrentList().size();
    }

    @Override
    public int getItemViewType(int position) {
        return differ.getCurrentList().get(position).isPlaceholder ? TYPE_EMPTY : TYPE_EVENT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_EMPTY) {
            // RecyclerView.ViewHolder is abstract, so the placeholder gets an empty anonymous
            // subclass that binds nothing.
            return new RecyclerView.ViewHolder(inflater.inflate(emptyLayoutId, parent, false)) {
            };
        }
        return new EventViewHolder(inflater.inflate(R.layout.listitem_event, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A placeholder has nothing to fill, so binding stops here.
        if (!(holder instanceof EventViewHolder)) {
            return;
        }
        EventViewHolder row = (EventViewHolder) holder;
        EventHolder item = differ.getCurrentList().get(position);
        // The holder keeps the bound item so that code on the holder can reach it later.
        row.event = item;
        row.titleView.setText(item.getEvent().getName());
        row.subtitleView.setText(item.getEvent().getSubtitle());
        row.dateView.setText(item.getDateText());
        Integer highlighted = item.getEvent().highlightCount;
        // The highlight badge shows only for a positive count; a null count or zero hides it.
        row.highlightView.setVisibility(highlighted != null && highlighted > 0 ? View.VISIBLE : View.GONE);
        // A running festival is marked like the widget marks the present.
        row.colorView.setBackgroundColor(ContextCompat.getColor(row.colorView.getContext(),
                item.isRunning() ? R.color.colorCurrentTime : R.color.colorPrimary));
    }
}
