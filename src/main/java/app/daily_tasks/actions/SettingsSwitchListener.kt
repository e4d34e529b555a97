package app.daily_tasks.actions

import android.widget.CompoundButton
import app.daily_tasks.ui.fragments.SettingsFragment

/** The settings' switches; kind 3 saves "copy uncompleted tasks" (copy_uncompleted). */
class SettingsSwitchListener(private val fragment: SettingsFragment, private val kind: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        if (kind == 3) fragment.settingsViewModel.preferenceStore.putBoolean("copy_uncompleted", isChecked)
    }
}
