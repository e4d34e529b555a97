package app.daily_tasks.actions

import android.widget.CompoundButton
import androidx.fragment.app.Fragment
import app.daily_tasks.ui.fragments.RemoveAdsFragment
import app.daily_tasks.ui.fragments.SettingsFragment

/**
 * The settings' switches; kind 3 saves "copy uncompleted tasks" (copy_uncompleted), kind 2 the remove-ads
 * screen's discount notifications (discount_notification).
 */
class SettingsSwitchListener(private val fragment: Fragment, private val kind: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        if (kind == 3) (fragment as SettingsFragment).settingsViewModel.preferenceStore.putBoolean("copy_uncompleted", isChecked)
        // issue 16
        if (kind == 2) (fragment as RemoveAdsFragment).viewModel.preferenceStore.putBoolean("discount_notification", isChecked)
    }
}
