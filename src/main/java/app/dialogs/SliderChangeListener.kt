/*
 * One Slider listener serves two sliders, told apart by kind. Kind 0 drives the postpone dialog:
 * it turns the slider position into an hour and minute offset, updates the dialog's selected time
 * and label, and highlights the matching preset or clears the highlight. Any other kind is for the
 * account screen: it saves the position as the "max_backup_files" preference and shows the
 * matching count from BackupManager.backupCounts. The target and binding are cast according to
 * kind, so a mismatched pair throws ClassCastException.
 */
package app.dialogs

import app.daily_tasks.R
import androidx.databinding.ViewDataBinding
import app.background.BackupManager
import app.daily_tasks.databinding.SettingsScreenBindingBase
import app.daily_tasks.ui.fragments.AccountFragment
import app.daily_tasks.databinding.PostponeDialogBinding
import com.google.android.material.slider.Slider

public class SliderChangeListener(
    private val target: Any,
    private val binding: ViewDataBinding,
    private val kind: Int
) : Slider.OnChangeListener {
    /**
     * fromUser is not checked, so changes made in code also update the dialog or save the
     * preference.
     */
    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
        when (this.kind) {
            0 -> {
                val value = value.toInt()
                val dialog = this.target as PostponeDialog
                // Positions 3 to 98 give (value - 2) / 4 whole hours. For example, 6 gives 1, 10
                // gives 2 and 98 gives 24. Any position below 3, or 99 and above, gives 0 hours.
                val hours: Long = if (3 <= value && value < 99) ((value - 2) / 4).toLong() else 0L
                val minutes = PostponeDialog.minutesFor(value)
                // The offset is added to the dialog's base dateTime, not to the previous
                // selection, so moving the slider repeatedly does not accumulate.
                dialog.selectedTime = dialog.dateTime.plusHours(hours).plusMinutes(minutes)
                dialog.updateLabel()
                val views = this.binding as PostponeDialogBinding
                // A preset label is highlighted only when the offset exactly matches it, such as 0
                // hours with 15 minutes, or 6 hours with 0 minutes. Any other mix restyles the
                // currently highlighted view as unselected.
                if (hours == 0L) {
                    when (minutes) {
                        5L -> dialog.select(views.txt5m)
                        10L -> dialog.select(views.txt10m)
                        15L -> dialog.select(views.txt15m)
                        30L -> dialog.select(views.txt30m)
                        else -> {
                            val selectedView = dialog.selectedView
                            if (selectedView != null) {
                                dialog.styleUnselected(selectedView)
                            }
                        }
                    }
                } else {
                    if (minutes == 0L) {
                        when (hours) {
                            1L -> dialog.select(views.txt1h)
                            6L -> dialog.select(views.txt6h)
                            12L -> dialog.select(views.txt12h)
                            24L -> dialog.select(views.txt24h)
                            else -> {
                                val selectedView = dialog.selectedView
                                if (selectedView != null) {
                                    dialog.styleUnselected(selectedView)
                                }
                            }
                        }
                    } else {
                        val selectedView = dialog.selectedView
                        if (selectedView != null) {
                            dialog.styleUnselected(selectedView)
                        }
                    }
                }
            }
            else -> {
                val fragment = this.target as AccountFragment
                // The preference is written on every value change, not only when the drag ends.
                fragment.viewModel.prefsRepository.setIntPreference(value.toInt(), "max_backup_files")
                val counts = BackupManager.backupCounts
                val index = value.toInt()
                // Positions 1 to 5 pick backupCounts[position - 1], and any other position falls
                // back to entry 1. For example, 3 picks entry 2, while 0 or 6 pick entry 1. The !!
                // throws if the chosen entry is null.
                val count = if (index - 1 in 0..<5) counts.get(index - 1) else counts.get(1)
                val countValue = count!!.toInt()
                val countText = countValue.toString()
                val views = this.binding as SettingsScreenBindingBase
                views.countLabel.text = countText
                // The same count fills both the plain number label and the formatted unit string.
                views.labelView9.text = fragment.getString(R.string.max_backup_files_unit, countValue)
            }
        }
    }
}
