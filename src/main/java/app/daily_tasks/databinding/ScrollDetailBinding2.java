/*
 * Binds the dialog_confirmation layout: a ScrollView root and four TextViews, read by position
 * from a five-slot array and stored in final fields. The constructor requests one binding pass,
 * which sets visibility state 1 on thirdText and state 2 on the other three texts. Later passes do
 * nothing unless the flag is set again. inflate builds instances through Y.e_2.S, and two getters
 * expose fourthText and firstText under other names.
 */
package app.daily_tasks.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import app.daily_tasks.R;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import util.BindingAdapters;
import binding.BindingBase;

public final class ScrollDetailBinding2 extends BindingBase {

    public static final int NO_ID = 0;
    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView fourthText;
    @NonNull
    public final TextView secondText;
    @NonNull
    public final ScrollView scrollRoot;
    @NonNull
    public final TextView thirdText;

    // General variables for the binder
    public long dirtyFlags;

    public ScrollDetailBinding2(@NonNull View rootView) {
        // No id table is passed; the private constructor reads slots 0 to 4 by position only.
        this(rootView, mapBindings(rootView, 5, null));
    }

    private ScrollDetailBinding2(View _root, Object[] _os) {
        super(0, _root, null);
        this.scrollRoot = ((ScrollView) _os[0]);
        // The field names do not follow slot order: firstText is slot 3, secondText slot 4,
        // thirdText slot 2 and fourthText slot 1.
        this.firstText = ((TextView) _os[3]);
        this.secondText = ((TextView) _os[4]);
        this.thirdText = ((TextView) _os[2]);
        this.fourthText = ((TextView) _os[1]);
        // The field has no initializer, so it starts at 0. It is set to -1 here and then, under
        // the lock, to 1 before the rebind request.
        dirtyFlags = -1L;
        scrollRoot.setTag(null);
        firstText.setTag(null);
        secondText.setTag(null);
        thirdText.setTag(null);
        fourthText.setTag(null);
        setRootTag(_root);
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 1L) != 0) {
            BindingAdapters.setVisibilityState(this.firstText, 2);
            BindingAdapters.setVisibilityState(this.secondText, 2);
            BindingAdapters.setVisibilityState(this.thirdText, 1);
            BindingAdapters.setVisibilityState(this.fourthText, 2);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public static ScrollDetailBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return Y.e_2.S(inflater, R.layout.dialog_confirmation, root, attachToRoot, null);
    }

    public static ScrollDetailBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    // dialog_confirmation's title (binding_1) and negative button (binding_3), under ConfirmDialog's names.
    public TextView getTxtTitle() { return fourthText; }

    public TextView getTxtNegative() { return firstText; }
}
