package app.daily_tasks.copy

import android.text.SpannedString
import android.view.View
import app.common.DispatchingFunction2
import app.daily_tasks.R
import app.daily_tasks.databinding.DashboardBinding
import app.daily_tasks.ui.fragments.RemoveAdsFragment
import app.dialogs.ConfirmDialog

/**
 * Click listener that runs the action selected by [kind] on [target] and [argument]. The kinds
 * whose screens are not in the build yet wait in src/pending/java (same path).
 */
class ClickHandler(
    val kind: Int,
    val target: Any,
    val argument: Any,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            // issue 16
            13 -> {
                val binding = target as DashboardBinding
                // Turning the switch off needs confirmation through the dialog. When it is
                // unchecked, the click goes to the switch directly.
                if (binding.toggleSwitch.isChecked) {
                    val fragment = argument as RemoveAdsFragment
                    val dialog = ConfirmDialog(
                        fragment.requireContext(),
                        null,
                        SpannedString.valueOf(fragment.getString(R.string.remove_ads_msg)),
                        fragment.getString(R.string.unlock_all_tasks),
                        DispatchingFunction2(binding, 9)
                    )
                    dialog.show()
                } else binding.toggleSwitch.performClick()
            }
        }
    }
}
