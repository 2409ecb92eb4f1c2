package unnamed;

import androidx.fragment.app.Fragment;

/** Stand-in name for androidx's Fragment. */
public class BaseFragment extends Fragment {
}
