package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Stand-in bridge: androidx Fragment under the code's short names. The real callbacks call the
 * short ones: u = onCreate, w = onCreateView (no saved state), F = onViewCreated, r =
 * onActivityCreated, D/E = onStart/onStop, y = onDestroyView, x = onDestroy, v/B = the options
 * menu callbacks. i = the arguments, H = the "super was called" flag; g/l/m/K/J = getActivity/
 * getResources/getString/requireView/requireContext, N = setHasOptionsMenu(true).
 */
public class ir extends BaseFragment {
    public Bundle i;
    public boolean H;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        i = getArguments();
        u(savedInstanceState);
    }

    public void u(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return w(inflater, container);
    }

    public View w(LayoutInflater inflater, ViewGroup container) {
        return super.onCreateView(inflater, container, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        F(view);
    }

    public void F(View view) {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        r();
    }

    public void r() {
    }

    @Override
    public void onStart() {
        super.onStart();
        D();
    }

    public void D() {
    }

    @Override
    public void onStop() {
        super.onStop();
        E();
    }

    public void E() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        y();
    }

    public void y() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        x();
    }

    public void x() {
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        v(menu, inflater);
    }

    public void v(Menu menu, MenuInflater inflater) {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return B(item);
    }

    public boolean B(MenuItem item) {
        return false;
    }

    public AppCompatActivity g() {
        return (AppCompatActivity) getActivity();
    }

    public Resources l() {
        return getResources();
    }

    public String m(int resId) {
        return getString(resId);
    }

    public View K() {
        return requireView();
    }

    public Context J() {
        return requireContext();
    }

    public void N() {
        setHasOptionsMenu(true);
    }

    /** A no-argument Fragment call the code makes first in onCreateView; which one is not known, and nothing depends on it. */
    public void P() {
        initFragment();
    }
}
