/*
 * One click listener class serves several remove-ads buttons. The action code chosen at
 * construction decides whether a click navigates back, starts a purchase, checks the network or
 * opens the subscriptions page.
 */
package app.daily_tasks.actions;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.daily_tasks.ui.fragments.RemoveAdsFragment;

// Remove-ads-specific OnClickListeners
public final class RemoveAdsClickListener implements View.OnClickListener {
    public final int $action;
    public final RemoveAdsFragment fragment;

    public RemoveAdsClickListener(RemoveAdsFragment removeAdsFragment, int action) {
        this.$action = action;
        this.fragment = removeAdsFragment;
    }

    @Override
    public final void onClick(View view) {
        // Any code outside 0 to 3 falls to the default branch, so a mistyped code opens the Play
        // Store subscriptions page instead of failing.
        switch (this.$action) {
            case 0:
                androidx.navigation.fragment.FragmentKt.findNavController(this.fragment).navigateUp();
                return;
            case 1:
                this.fragment.startPurchase(false);
                return;
            case 2:
                this.fragment.startPurchase(true);
                return;
            case 3:
                this.fragment.checkNetwork();
                return;
            default:
                RemoveAdsFragment removeAdsFragment = this.fragment;
                // Throwable is caught because startActivity throws when no app handles the VIEW
                // intent; the error is recorded and the click has no further effect.
                try {
                    removeAdsFragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/account/subscriptions")));
                    return;
                } catch (Throwable th) {
                    app.util.ErrorReporter.getInstance().recordException(th);
                    return;
                }
        }
    }
}
