/*
 * Shows a mixed list of stage headings and gig rows. ScheduleEntry rows use a plain heading view,
 * and every other row is created and bound by an internal EventAdapter whose rows are always
 * expanded. pages is a public list, and the adapter sends no change notifications when it is
 * changed.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.dorvirel.festivalknifte.R;
import net.dorvirel.festivalknifte.model.EventEntity;

/** The rows of a by-stage day page: a stage heading (ScheduleEntry), then gig rows (EventEntity). */
public final class StagePagesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<Object> pages = new ArrayList<>();
    private final EventAdapter gigRows = new EventAdapter(EventAdapter.DIFF_CALLBACK);

    public StagePagesAdapter() {
        gigRows.expanded = true;
    }

    @Override
    public int getItemCount() {
        return pages.size();
    }

    @Override
    public int getItemViewType(int position) {
        // View type 0 is for headings and 1 for anything else; onCreateViewHolder relies on the
        // same numbers.
        return pages.get(position) instanceof ScheduleEntry ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return gigRows.onCreateViewHolder(parent, viewType);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_stage, parent, false);
        // An anonymous holder is enough, because binding reads only itemView, and that must be a
        // TextView.
        return new RecyclerView.ViewHolder(view) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object row = pages.get(position);
        if (row instanceof ScheduleEntry) {
            ScheduleEntry stage = (ScheduleEntry) row;
            ((TextView) holder.itemView).setText(stage.getTitle());
            ((TextView) holder.itemView).setBackgroundColor(EventAdapter.parseColor(stage.getColor()));
        } else {
            // Any row that is not a heading must be an EventEntity, and its holder must be the
            // GigViewHolder that the delegate made for view type 1.
            gigRows.bind((GigViewHolder) holder, (EventEntity) row);
        }
    }
}
