/*
 * Binds a ConstraintLayout root and three TextViews, taken by position from a four-slot array with
 * no id table. The constructor requests one binding pass, which gives firstText and thirdText
 * visibility state 1 and secondText state 2, then clears the flags; no method here raises them
 * again. getTxtSize exposes thirdText under another name.
 */
package app.daily_tasks.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import util.BindingAdapters;
import binding.BindingBase;

public final class ThreeTextBinding extends BindingBase {

    public static final int NO_ID = 0;
    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView secondText;
    @NonNull
    public final TextView thirdText;
    @NonNull
    public final ConstraintLayout rootLayout;

    // General variables for the binder
    public long dirtyFlags;

    public ThreeTextBinding(@NonNull View rootView) {
        this(rootView, mapBindings(rootView, 4, null));
    }

    private ThreeTextBinding(View _root, Object[] _os) {
        super(0, _root, null);
        this.rootLayout = ((ConstraintLayout) _os[0]);
        // Positions differ from the field names: firstText is slot 2, secondText slot 1 and
        // thirdText slot 3. So getTxtSize returns the view in slot 3.
        this.firstText = ((TextView) _os[2]);
        this.secondText = ((TextView) _os[1]);
        this.thirdText = ((TextView) _os[3]);
        dirtyFlags = -1L;
        rootLayout.setTag(null);
        firstText.setTag(null);
        secondText.setTag(null);
        thirdText.setTag(null);
        setRootTag(_root);
        // The -1 set just above is overwritten with 1 under the lock. executeBindings tests only
        // bit 0.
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
            BindingAdapters.setVisibilityState(this.firstText, 1);
            BindingAdapters.setVisibilityState(this.secondText, 2);
            BindingAdapters.setVisibilityState(this.thirdText, 1);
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


    // The backups list's names for these views
    public TextView getTxtSize() {
        return thirdText;
    }
}
