package app.common

import app.daily_tasks.ui.bottomsheets.PendingRoutinesBottomSheet
import app.daily_tasks.databinding.DashboardBinding
import app.daily_tasks.ui.fragments.RemoveAdsFragment
import app.dialogs.DelayedMessageDialog
import app.daily_tasks.databinding.RepeatFormBindingBase
import app.daily_tasks.ui.fragments.StepsFragment
import app.background.AlarmSettings
import app.daily_tasks.databinding.MainScreenBinding
import factories.DriveBackupsSource

// Runs one of several no-argument callbacks; kind selects which one, instance is what it works on.
// The kinds whose screens are not in the build yet wait in src/pending/java (same path).
class DispatchingFunction2(val instance: Any?, val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        val unit = Unit
        val obj = instance
        when (kind) {
            4 -> {
                // Kinds 4, 5 and 10 to 14 build a new dialog on every call and never reuse one.
                val context = (obj as PendingRoutinesBottomSheet).requireContext()
                return DelayedMessageDialog(context)
            }
            8 -> {
                (obj as MainScreenBinding).toggleSwitch.performClick()
                return Unit
            }
            16 -> {
                return DriveBackupsSource(obj as AlarmSettings)
            }
            // The remove-ads screen's discount switch (after its confirmation) and its loading message
            9 -> {
                (obj as DashboardBinding).toggleSwitch.performClick()
                return Unit
            }
            10 -> {
                val context = (obj as RemoveAdsFragment).requireContext()
                return DelayedMessageDialog(context)
            }
            6 -> {
                (obj as RepeatFormBindingBase).editText.clearFocus()
                return Unit
            }
            14 -> {
                val context = (obj as StepsFragment).requireContext()
                return DelayedMessageDialog(context)
            }
        }
        throw IllegalStateException("DispatchingFunction2 kind $kind is not in the build")
    }
}
