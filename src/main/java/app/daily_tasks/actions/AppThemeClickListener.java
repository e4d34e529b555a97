/*
 * Handles taps on the theme screen, with one listener per button and the kind given at
 * construction choosing the action. Mode buttons (kinds 2 to 4) and color buttons (kinds 5 and up)
 * only change the fragment's pending themeMode or themeColor and refresh its preview. Kind 1
 * stores both values and, if either differs from the saved pair, applies the night mode and
 * recreates the activity. Kind 0 navigates up.
 */
package app.daily_tasks.actions;

import android.view.View;

import app.daily_tasks.ui.fragments.AppThemeFragment;
import app.sync.AlarmViewModel2;
import navigation.BindingAdapters;
import androidx.appcompat.app.AppCompatDelegate;

public final class AppThemeClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 is back, 1 is apply, 2 to 4 pick modes 1 to 3, 5 to 9 pick
     * colors 1 to 5, and every other value picks color 6.
     */
    public final int kind;
    public final AppThemeFragment fragment;

    public AppThemeClickListener(AppThemeFragment appThemeFragment, int i) {
        this.kind = i;
        this.fragment = appThemeFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                BindingAdapters.findNavController(this.fragment).navigateUp();
                return;
            case 1:
                AppThemeFragment fragment = this.fragment;
                AlarmViewModel2 alarmViewModel2 = (AlarmViewModel2) fragment.getViewModel();
                int i = fragment.themeMode;
                // Both values are written before the change check, so pressing apply with nothing
                // changed still stores the current pair; putInt takes the value first and the key
                // second.
                alarmViewModel2.prefsRepository.putInt(i, "app_theme");
                AlarmViewModel2 alarmViewModel22 = (AlarmViewModel2) fragment.getViewModel();
                int i2 = fragment.themeColor;
                alarmViewModel22.prefsRepository.putInt(i2, "app_theme_color");
                // The restart is skipped when both values equal the fragment's saved ones, so an
                // unchanged apply costs no activity rebuild.
                if (i == fragment.savedThemeMode && i2 == fragment.savedThemeColor) {
                    return;
                }
                // Maps the mode onto AppCompatDelegate night modes: 1 gives MODE_NIGHT_YES (2), 2
                // gives MODE_NIGHT_NO (1), and 3 or any other value gives MODE_NIGHT_FOLLOW_SYSTEM
                // (-1). For example, themeMode 2 fails the first test, passes the second and sets
                // 1.
                AppCompatDelegate.setDefaultNightMode(i != 1 ? i != 2 ? -1 : 1 : 2);
                // Recreating the activity rebuilds its views under the new settings.
                fragment.requireActivity().recreate();
                return;
            case 2:
                AppThemeFragment fragment2 = this.fragment;
                // Reselecting the current mode returns early, so applyTheme(true) runs only on a
                // real change.
                if (fragment2.themeMode != 1) {
                    fragment2.themeMode = 1;
                    fragment2.applyTheme(true);
                    return;
                }
                return;
            case 3:
                AppThemeFragment fragment3 = this.fragment;
                if (fragment3.themeMode != 2) {
                    fragment3.themeMode = 2;
                    fragment3.applyTheme(true);
                    return;
                }
                return;
            case 4:
                AppThemeFragment fragment4 = this.fragment;
                if (fragment4.themeMode != 3) {
                    fragment4.themeMode = 3;
                    fragment4.applyTheme(true);
                    return;
                }
                return;
            case 5:
                AppThemeFragment fragment5 = this.fragment;
                // Color buttons keep the same rule but call animateSelectedTheme instead of
                // applyTheme.
                if (fragment5.themeColor != 1) {
                    fragment5.themeColor = 1;
                    fragment5.animateSelectedTheme();
                    return;
                }
                return;
            case 6:
                AppThemeFragment fragment6 = this.fragment;
                if (fragment6.themeColor != 2) {
                    fragment6.themeColor = 2;
                    fragment6.animateSelectedTheme();
                    return;
                }
                return;
            case 7:
                AppThemeFragment fragment7 = this.fragment;
                if (fragment7.themeColor != 3) {
                    fragment7.themeColor = 3;
                    fragment7.animateSelectedTheme();
                    return;
                }
                return;
            case 8:
                AppThemeFragment fragment8 = this.fragment;
                if (fragment8.themeColor != 4) {
                    fragment8.themeColor = 4;
                    fragment8.animateSelectedTheme();
                    return;
                }
                return;
            case 9:
                AppThemeFragment fragment9 = this.fragment;
                if (fragment9.themeColor != 5) {
                    fragment9.themeColor = 5;
                    fragment9.animateSelectedTheme();
                    return;
                }
                return;
            // Reached by kind 10 and by any value outside 0 to 9, all of which map to color 6.
            default:
                AppThemeFragment fragment10 = this.fragment;
                if (fragment10.themeColor != 6) {
                    fragment10.themeColor = 6;
                    fragment10.animateSelectedTheme();
                    return;
                }
                return;
        }
    }
}
