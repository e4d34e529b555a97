package K3;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Material's BottomSheetDialogFragment with the Fragment callbacks the sheets' bases override under short
 * names: {@code A}/{@code B} onAttach(Activity/Context), {@code H} onGetLayoutInflater, {@code n} getContext.
 */
public class j_2 extends BottomSheetDialogFragment {
    /** Set by {@link #A} when the Activity attach reached its superclass part (Fragment's mCalled). */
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
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        return H(savedInstanceState);
    }

    public LayoutInflater H(Bundle savedInstanceState) {
        return super.onGetLayoutInflater(savedInstanceState);
    }

    @Override
    public Context getContext() {
        return n();
    }

    public Context n() {
        return super.getContext();
    }

    // The other callbacks the sheets override under short names: C onCreate,
    // D onCreateView, G onDetach, M onStart, N onStop, O onViewCreated; d0 sets the sheet's theme
    // (setStyle), and the accessors r/s getString, t view lifecycle owner, U requireContext, V requireView.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        C(savedInstanceState);
    }

    public void C(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public android.view.View onCreateView(LayoutInflater inflater, android.view.ViewGroup container, Bundle savedInstanceState) {
        return D(inflater, container);
    }

    public android.view.View D(LayoutInflater inflater, android.view.ViewGroup container) {
        return null;
    }

    @Override
    public void onDetach() {
        G();
    }

    public void G() {
        super.onDetach();
    }

    @Override
    public void onStart() {
        M();
    }

    public void M() {
        super.onStart();
    }

    @Override
    public void onStop() {
        N();
    }

    public void N() {
        super.onStop();
    }

    @Override
    public void onViewCreated(android.view.View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        O(view);
    }

    public void O(android.view.View view) {
    }

    public final void d0(int theme) {
        setStyle(STYLE_NORMAL, theme);
    }

    public final String r(int resId) {
        return getString(resId);
    }

    public final String s(int resId, Object... formatArgs) {
        return getString(resId, formatArgs);
    }

    public final androidx.lifecycle.LifecycleOwner t() {
        return getViewLifecycleOwner();
    }

    public final Context U() {
        return requireContext();
    }

    public final android.view.View V() {
        return requireView();
    }
}
