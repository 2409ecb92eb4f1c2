package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/** Stand-in name for androidx's Fragment. */
public class BaseFragment extends Fragment {
    /** onCreateView as the code overrides it, without the saved-state Bundle. */
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateView(inflater, container);
    }

    /** A no-argument Fragment call the code makes in onCreate; which one is not known, and nothing depends on it. */
    public void initFragment() {
    }
}
