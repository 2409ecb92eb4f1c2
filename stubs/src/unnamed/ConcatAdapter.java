package unnamed;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for recyclerview 1.2's ConcatAdapter (recyclerview 1.1.0 has none): shows the items of
 * its adapters one after another; each adapter keeps its own view types and view holders.
 */
public final class ConcatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final RecyclerView.Adapter[] adapters;
    /** Global view type -> {adapter index, the adapter's own view type}. */
    private final List<int[]> viewTypes = new ArrayList<>();

    public ConcatAdapter(RecyclerView.Adapter[] adapters) {
        this.adapters = adapters;
        for (RecyclerView.Adapter adapter : adapters) {
            // Every child change is passed on as a full notifyDataSetChanged, where recyclerview's
            // ConcatAdapter passes on offset range events.
            adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    notifyDataSetChanged();
                }
            });
        }
    }

    /** {adapter index, position inside it}. */
    private int[] locate(int position) {
        for (int a = 0; a < adapters.length; a++) {
            int count = adapters[a].getItemCount();
            if (position < count) {
                return new int[]{a, position};
            }
            position -= count;
        }
        throw new IndexOutOfBoundsException();
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (RecyclerView.Adapter adapter : adapters) {
            count += adapter.getItemCount();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int[] at = locate(position);
        int own = adapters[at[0]].getItemViewType(at[1]);
        for (int type = 0; type < viewTypes.size(); type++) {
            if (viewTypes.get(type)[0] == at[0] && viewTypes.get(type)[1] == own) {
                return type;
            }
        }
        viewTypes.add(new int[]{at[0], own});
        return viewTypes.size() - 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int[] type = viewTypes.get(viewType);
        return adapters[type[0]].onCreateViewHolder(parent, type[1]);
    }

    /**
     * Only binding reaches the child adapter; recycling and attach callbacks are not forwarded,
     * unlike recyclerview's ConcatAdapter.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] at = locate(position);
        adapters[at[0]].onBindViewHolder(holder, at[1]);
    }
}
