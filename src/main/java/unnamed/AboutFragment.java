/*
 * Shows the Info screen: it inflates the info layout and gives each of its three buttons a
 * ClickHandler for this fragment, told apart by the numbers 0 to 2.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.dorvirel.festivalknifte.R;

/** The Info screen (drawer item Info): the website, the info dialog and the store page (ClickHandler 0, 1, 2). */
public class AboutFragment extends BaseFragment {
    public static final String TAG = AboutFragment.class.getName();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_info, container, false);
        view.findViewById(R.id.buttonInfoWebsite).setOnClickListener(new ClickHandler(this, 0));
        view.findViewById(R.id.buttonInfoDialog).setOnClickListener(new ClickHandler(this, 1));
        view.findViewById(R.id.buttonInfoStore).setOnClickListener(new ClickHandler(this, 2));
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Set in onStart rather than in onCreateView, so the title comes back each time the screen
        // becomes visible again.
        requireActivity().setTitle(R.string.menu_info);
    }
}
