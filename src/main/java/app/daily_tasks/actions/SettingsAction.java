/*
 * Three settings actions behind one Function0, picked by the int type. Type 0 opens an email
 * composer for feedback, 1 shows the credits dialog, and any other value opens the privacy page in
 * a viewer. The two intent branches catch any Throwable from startActivity, report it and still
 * return Unit, so a missing handler app does not crash the screen.
 */
package app.daily_tasks.actions;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import app.daily_tasks.ui.fragments.SettingsFragment;
import app.dialogs.CreditsDialog;
import app.util.ErrorReporter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SettingsAction implements Function0 {
    private final int type;
    private final SettingsFragment fragment;

    public SettingsAction(SettingsFragment settingsFragment, int type) {
        this.type = type;
        this.fragment = settingsFragment;
    }

    @Override
    public final Object invoke() {
        switch (type) {
            case 0: {
                Fragment baseFragment = this.fragment;
                try {
                    // SENDTO with a bare mailto URI targets email apps. The recipient and subject
                    // travel as extras rather than in the URI.
                    Intent intent = new Intent("android.intent.action.SENDTO");
                    intent.setData(Uri.parse("mailto:"));
                    intent.putExtra("android.intent.extra.EMAIL", new String[]{"support@site.example"});
                    intent.putExtra("android.intent.extra.SUBJECT", "Feedback");
                    baseFragment.startActivity(intent);
                    return Unit.INSTANCE;
                } catch (Throwable e) {
                    ErrorReporter.getInstance().report(e);
                    return Unit.INSTANCE;
                }
            }
            case 1:
                // Unlike the intent branches, this one has no catch, so a failure to get the
                // context or show the dialog propagates to the caller.
                new CreditsDialog(this.fragment.requireContext()).show();
                return Unit.INSTANCE;
            default: {
                Fragment baseFragment = this.fragment;
                try {
                    baseFragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://site.example/privacy")));
                    return Unit.INSTANCE;
                } catch (Throwable e) {
                    ErrorReporter.getInstance().report(e);
                    return Unit.INSTANCE;
                }
            }
        }
    }
}
