/*
 * Adds a single blank row of fixed height to a list: getItemCount is always 1, and the holder
 * wraps a plain View with nothing to bind.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/** One empty row after the own festivals, so the last card is not flush with the screen's edge. */
public final class FooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View footer = new View(parent.getContext());
        // Converts 72 dp to pixels and truncates; for example, density 2.75 gives 198 px.
        int height = (int) (72 * parent.getResources().getDisplayMetrics().density);
        footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return new RecyclerView.ViewHolder(footer) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }
}
