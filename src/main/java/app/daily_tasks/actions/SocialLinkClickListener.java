/*
 * Click handler for social profile links, where type chooses the site: 0 is Instagram, 1 is
 * Facebook and any other value is Twitter. Each branch first logs a social_link_click event,
 * tagged with the site, through the activity's analytics instance when one exists. It then builds
 * a profile URL by appending the stored handle to that site's base address and starts a VIEW
 * intent for it. A failure to start the activity is reported, not rethrown.
 */
package app.daily_tasks.actions;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.daily_tasks.MainActivity;
import app.util.DateFormatUtils;
import app.util.ErrorReporter;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class SocialLinkClickListener implements View.OnClickListener {
    private final int type;
    private final MainActivity activity;
    /**
     * Appended verbatim with concat, with no encoding, so any characters needing escaping pass
     * straight into the URL. A null handle makes concat throw inside the try, where the throw is
     * reported.
     */
    private final String handle;

    public SocialLinkClickListener(MainActivity mainActivity, String handle, int type) {
        this.type = type;
        this.activity = mainActivity;
        this.handle = handle;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                MainActivity mainActivity = this.activity;
                String handle = this.handle;
                FirebaseAnalytics firebaseAnalytics = mainActivity.firebaseAnalytics;
                // When analytics is not set up, logging is skipped but the link still opens.
                if (firebaseAnalytics != null) {
                    DateFormatUtils.logEvent("identifier", "Instagram", firebaseAnalytics, "social_link_click");
                }
                try {
                    mainActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://instagram.com/".concat(handle))));
                    return;
                } catch (Throwable e) {
                    ErrorReporter.getInstance().report(e);
                    return;
                }
            }
            case 1: {
                MainActivity mainActivity = this.activity;
                String handle = this.handle;
                FirebaseAnalytics firebaseAnalytics = mainActivity.firebaseAnalytics;
                if (firebaseAnalytics != null) {
                    DateFormatUtils.logEvent("identifier", "Facebook", firebaseAnalytics, "social_link_click");
                }
                try {
                    // The handle is appended after the fixed base, so a handle with a leading
                    // slash would produce a double slash in the path.
                    mainActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://facebook.com/".concat(handle))));
                    return;
                } catch (Throwable e) {
                    ErrorReporter.getInstance().report(e);
                    return;
                }
            }
            default: {
                MainActivity mainActivity = this.activity;
                String handle = this.handle;
                FirebaseAnalytics firebaseAnalytics = mainActivity.firebaseAnalytics;
                // Checks for null analytics in the same way as the other branches, so this default
                // branch still opens the link without analytics.
                if (firebaseAnalytics != null) {
                    DateFormatUtils.logEvent("identifier", "Twitter", firebaseAnalytics, "social_link_click");
                }
                try {
                    mainActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://twitter.com/".concat(handle))));
                    return;
                } catch (Throwable e) {
                    ErrorReporter.getInstance().report(e);
                    return;
                }
            }
        }
    }
}
