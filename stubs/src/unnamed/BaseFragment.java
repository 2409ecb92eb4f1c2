// BaseFragment = androidx Fragment (the fragments' base under the code's name).
package unnamed;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {
}
