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
        switch (this.$action) {
            case 0:
                u3.e_2.r(this.fragment).c();
                return;
            case 1:
                this.fragment.setEnabled(false);
                return;
            case 2:
                this.fragment.setEnabled(true);
                return;
            case 3:
                this.fragment.refresh();
                return;
            // Any code that is not 0 to 3, including negatives, opens the store subscriptions
            // page.
            default:
                RemoveAdsFragment removeAdsFragment = this.fragment;
                try {
                    removeAdsFragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/account/subscriptions")));
                    return;
                } catch (Throwable th) {
                    s3.b_2.w().a(th);
                    return;
                }
        }
    }
}
