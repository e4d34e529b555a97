/*
 * Performs one of three reminder-screen actions as a Kotlin Function0. Kind 0 opens this app's
 * system details page, kind 1 opens the battery optimization settings list, and any other kind
 * builds a DelayedMessageDialog. The first two return Unit; the third returns the dialog itself
 * for the caller to use.
 */
package app.daily_tasks.actions;

import android.content.Intent;
import android.net.Uri;

import app.daily_tasks.ui.fragments.RemindersFragment;
import app.dialogs.DelayedMessageDialog;
import base.BaseFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import support.ErrorReporter;

public final class ReminderSettingsSupplier implements Function0<Object> {
    public final int kind;
    public final RemindersFragment fragment;

    public ReminderSettingsSupplier(RemindersFragment remindersFragment, int i) {
        this.kind = i;
        this.fragment = remindersFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        BaseFragment baseFragment = this.fragment;
        switch (i) {
            case 0:
                baseFragment.getClass();
                // A failure to start the screen, such as no activity handling the intent, goes to
                // the error reporter instead of propagating, so the caller still receives Unit.
                try {
                    Intent intent = new Intent();
                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    // The package URI carries the running app's own package name, so the details
                    // page opens on this app's entry.
                    intent.setData(Uri.fromParts("package", baseFragment.requireContext().getPackageName(), null));
                    baseFragment.startActivity(intent);
                } catch (Throwable th) {
                    ErrorReporter.getReporter().report(th);
                }
                return Unit.INSTANCE;
            case 1:
                baseFragment.getClass();
                try {
                    baseFragment.startActivity(new Intent("android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS"));
                } catch (Throwable th2) {
                    ErrorReporter.getReporter().report(th2);
                }
                return Unit.INSTANCE;
            default:
                // Not wrapped in try, so a failure here reaches the caller.
                return new DelayedMessageDialog(this.fragment.requireContext());
        }
    }
}
