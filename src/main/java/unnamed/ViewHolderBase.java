package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Stand-in name for RecyclerView.ViewHolder. */
public abstract class ViewHolderBase extends RecyclerView.ViewHolder {
    public ViewHolderBase(View itemView) {
        super(itemView);
    }
}
