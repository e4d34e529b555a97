/*
 * Handles a click in the menu bottom sheet, picking the reaction from the action code fixed at
 * construction. Code 0 sends an event through the sheet's view model. Code 1 flips the view
 * model's isLoading flag and logs the new state. Codes 2 to 4, and any other code, move from the
 * menu sheet to another sheet. Only codes 0 and 1 dismiss the sheet themselves; the navigation
 * codes leave that to the navigation.
 */
package app.daily_tasks.copy

import android.os.Bundle
import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import app.daily_tasks.MainActivity
import app.daily_tasks.R
import app.daily_tasks.ui.bottomsheets.MenuBottomSheet
import kotlinx.coroutines.launch
import app.daily_tasks.util2.AppUtils
import viewmodel.MenuOptionEvent

class MenuClickListener(
    val sheet: MenuBottomSheet,
    val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                // The send is launched rather than awaited, so the dismiss below runs without
                // waiting for the event to be received.
                sheet.viewModel.viewModelScope.launch {
                    sheet.viewModel.eventChannel.send(MenuOptionEvent)
                }
                sheet.dismiss()
            }

            1 -> {
                var viewModel = sheet.viewModel

                // Toggles isLoading.
                val value = !viewModel.isLoading.value
                viewModel.isLoading.value = value

                // Logging is skipped when the host activity is not MainActivity or has no
                // analytics instance; the sheet is still dismissed either way.
                var analytics =
                    (sheet.activity as? MainActivity)?.firebaseAnalytics
                if (analytics != null) {
                    val bundle = Bundle()
                    // isLoading is read after the toggle, so the logged value is the new state:
                    // true logs "invisible" and false logs "visible".
                    bundle
                        .putString(
                            "visibility",
                            if (viewModel.isLoading.value) "invisible" else "visible"
                        )

                    analytics.logEvent("set_completed_tasks_visibility", bundle)
                }
                sheet.dismiss()
            }

            2 -> {
                AppUtils.dispatchIfMatches(
                    sheet.findNavController(),
                    R.id.menuBottomSheet,
                    ActionOnlyNavDirections(
                        R.id.action_taskSheet_to_settingsSheet
                    )
                )
            }
            3 -> {

                AppUtils.dispatchIfMatches(
                    sheet.findNavController(),
                    R.id.menuBottomSheet,
                    ActionOnlyNavDirections(
                        R.id.action_taskSheet_to_importSheet
                    )
                )
            }
            4 -> {
                val nav = sheet.findNavController()
                val current = nav.currentDestination
                // Navigate only while R.id.menuBottomSheet is the current destination
                if (current != null && current.id == R.id.menuBottomSheet) {
                    val args = Bundle()
                    // The change-priority sheet receives categoryType 1 in its arguments.
                    args.putInt("categoryType", 1)
                    nav.navigate(R.id.action_taskSheet_to_changePrioritySheet, args)
                }
            }
            else -> {
                // Every code above 4 lands here. Like code 4, it navigates only while the menu
                // sheet is the current destination, so a click that arrives after navigation has
                // moved on does nothing.
                val nav = sheet.findNavController()
                val current = nav.currentDestination
                if (current != null && current.id == R.id.menuBottomSheet) {
                    val args = Bundle()
                    // openAction is stored with a null value, so the key exists in the arguments
                    // but holds null.
                    args.putString("openAction", null)
                    nav.navigate(R.id.action_taskSheet_to_tagSheet, args)
                }
            }
        }
    }
}
