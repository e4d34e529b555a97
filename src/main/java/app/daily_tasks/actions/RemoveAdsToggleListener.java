/*
 * Click listener that starts a remove-ads purchase with a flag fixed at construction. Both switch
 * branches make the same startPurchase(active) call, so the action code does not change the
 * outcome.
 */
package app.daily_tasks.actions;

import android.view.View;

import app.daily_tasks.ui.fragments.RemoveAdsFragment;

public final class RemoveAdsToggleListener implements View.OnClickListener {
    public final int $action;
    public final RemoveAdsFragment fragment;
    /**
     * Passed unchanged to startPurchase on every click.
     */
    public final boolean active;

    public RemoveAdsToggleListener(RemoveAdsFragment removeAdsFragment, boolean active, int action) {
        this.$action = action;
        this.fragment = removeAdsFragment;
        this.active = active;
    }

    @Override
    public final void onClick(View view) {
        switch (this.$action) {
            case 0:
                this.fragment.startPurchase(this.active);
                return;
            default:
                this.fragment.startPurchase(this.active);
                return;
        }
    }
}
