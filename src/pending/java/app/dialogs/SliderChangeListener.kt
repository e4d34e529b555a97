package app.dialogs

// Pieces of app/dialogs/SliderChangeListener.kt left out of the build; the rest is in src/main/java.
// The backup-count branch (any kind but 0) waits for AccountFragment, BackupManager and
// SettingsScreenBindingBase (the Drive backup issue).

import app.background.BackupManager
import app.daily_tasks.databinding.SettingsScreenBindingBase
import app.daily_tasks.ui.fragments.AccountFragment
            else -> {
                val fragment = this.target as AccountFragment
                // The preference is saved before the labels are updated.
                fragment.getViewModel().prefsRepository.setIntPreference(value.toInt(), "max_backup_files")
                val counts = BackupManager.backupCounts
                val index = value.toInt()
                // Values 1 to 5 read counts[value - 1], and anything else reads counts[1]. For
                // example, value 3 reads counts[2]. The !! below throws on a null entry.
                val count = if (index - 1 in 0..<5) counts.get(index - 1) else counts.get(1)
                val countValue = count!!.toInt()
                val countText = countValue.toString()
                val views = this.binding as SettingsScreenBindingBase
                views.countLabel.text = countText
                views.labelView9.text = fragment.s(2131886382, countValue)
            }
