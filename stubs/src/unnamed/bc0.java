package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/** Stand-in name for RecyclerView.Adapter. */
public abstract class bc0<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
}
