package l0;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

/**
 * androidx Fragment with the callbacks and accessors the routines screen uses under short names:
 * {@code A}/{@code B} onAttach(Activity/Context), {@code C} onCreate, {@code D} onCreateView, {@code H}
 * onGetLayoutInflater, {@code K} onResume, {@code O} onViewCreated, {@code n} getContext; {@code l} activity,
 * {@code q} resources, {@code r}/{@code s} getString, {@code t} view lifecycle owner, {@code U} requireContext,
 * {@code V} requireView.
 */
public class t_2 extends Fragment {
    /** Set by {@link #A} and {@link #K} when they reached their superclass part (Fragment's mCalled). */
    public boolean K;

    @Override
    public void onAttach(Activity activity) {
        K = false;
        A(activity);
        if (K) {
            super.onAttach(activity);
        }
    }

    public void A(Activity activity) {
        K = true;
    }

    @Override
    public void onAttach(Context context) {
        B(context);
    }

    public void B(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        C(savedInstanceState);
    }

    public void C(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return D(inflater, container);
    }

    public View D(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        return H(savedInstanceState);
    }

    public LayoutInflater H(Bundle savedInstanceState) {
        return super.onGetLayoutInflater(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        K();
    }

    public void K() {
        K = true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        O(view);
    }

    public void O(View view) {
    }

    @Override
    public Context getContext() {
        return n();
    }

    public Context n() {
        return super.getContext();
    }

    public final FragmentActivity l() {
        return getActivity();
    }

    public final Resources q() {
        return getResources();
    }

    public final String r(int resId) {
        return getString(resId);
    }

    public final String s(int resId, Object... formatArgs) {
        return getString(resId, formatArgs);
    }

    public final LifecycleOwner t() {
        return getViewLifecycleOwner();
    }

    public final Context U() {
        return requireContext();
    }

    public final View V() {
        return requireView();
    }
}
