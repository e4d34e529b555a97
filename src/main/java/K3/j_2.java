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
}
