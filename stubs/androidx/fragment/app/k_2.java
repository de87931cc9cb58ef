/*
 * Stand-in for the minified Fragment that the app's fragments extend: it extends the served androidx
 * Fragment and hands its life cycle on to the minified names.
 */
package androidx.fragment.app;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class k_2 extends Fragment {
    /** Set by subclasses in place of calling super. */
    public boolean D;
    /** The host while attached; its c is the host context. */
    public q0.j_2 t;

    public void K(Bundle savedInstanceState) {
    }

    public View L(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void M() {
    }

    public void R() {
    }

    public FragmentActivity a0() {
        return requireActivity();
    }

    public q0.f_2 k() {
        return (q0.f_2) getActivity();
    }

    public Context n() {
        return getContext();
    }

    public Resources A() {
        return getResources();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        t = new q0.j_2(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        t = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        K(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return L(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        R();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        M();
    }
}
