package app.daily_tasks.actions

import android.widget.CompoundButton
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import app.daily_tasks.ui.fragments.AccountFragment
import app.daily_tasks.ui.fragments.RemoveAdsFragment
import app.daily_tasks.ui.fragments.SettingsFragment
import app.sync.PrefsSyncCoroutine
import kotlinx.coroutines.launch

/**
 * The settings' switches; kind 3 saves "copy uncompleted tasks" (copy_uncompleted), kind 2 the remove-ads
 * screen's discount notifications (discount_notification); kind 0 the account
 * screen's "back up on Wi-Fi only" (auto_backup_wifi), which also brings the automatic backup in line.
 */
class SettingsSwitchListener(private val fragment: Fragment, private val kind: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        if (kind == 3) (fragment as SettingsFragment).settingsViewModel.preferenceStore.putBoolean("copy_uncompleted", isChecked)
        if (kind == 2) (fragment as RemoveAdsFragment).viewModel.preferenceStore.putBoolean("discount_notification", isChecked)
        if (kind == 0) {
            val viewModel = (fragment as AccountFragment).viewModel
            viewModel.preferenceStore.putBoolean("auto_backup_wifi", isChecked)
            viewModel.viewModelScope.launch(block = PrefsSyncCoroutine(viewModel, null))
        }
    }
}
