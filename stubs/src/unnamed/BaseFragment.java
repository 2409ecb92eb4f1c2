package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

/**
 * Stand-in name for androidx's Fragment. arguments = the arguments as the code reads them; called
 * = the "super was called" flag the code writes (the lifecycle callbacks call super instead).
 */
public class BaseFragment extends Fragment {
    public Bundle arguments;
    public boolean called;

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        arguments = args;
    }

    /** onCreateView as the code overrides it, without the saved-state Bundle. */
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateView(inflater, container);
    }

    /** onViewCreated as the code overrides it, without the saved-state Bundle. */
    public void onViewCreated(View view) {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        onViewCreated(view);
    }

    /** A no-argument Fragment call the code makes in onCreate; which one is not known, and nothing depends on it. */
    public void initFragment() {
    }

    public void prepareView() {
        initFragment();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        onActivityCreated();
    }

    /** Runs after Fragment.onActivityCreated. */
    public void onActivityCreated() {
    }

    @Override
    public void onStart() {
        super.onStart();
        onStarted();
    }

    /** Runs after Fragment.onStart; the code's overrides set called instead of calling super. */
    public void onStarted() {
    }

    @Override
    public void onStop() {
        super.onStop();
        onStopped();
    }

    /** Runs after Fragment.onStop. */
    public void onStopped() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        onViewDestroyed();
    }

    /** Runs after Fragment.onDestroyView. */
    public void onViewDestroyed() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        onDestroyed();
    }

    /** Runs after Fragment.onDestroy. */
    public void onDestroyed() {
    }

    public AppCompatActivity getAppCompatActivity() {
        return (AppCompatActivity) getActivity();
    }
}
