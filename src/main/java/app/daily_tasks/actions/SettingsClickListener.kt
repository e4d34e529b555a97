/*
 * Handles clicks on the settings screen, with one listener per row chosen by an integer actionId.
 * Some ids navigate to another destination through NavigationUtils.dispatchIfMatches. Others open
 * a choice dialog preselected from the fragment's current value, a confirm dialog wired to a view
 * model deletion method, a rating dialog, or a text input prefilled with the app's share message.
 * Results from the choice and rating dialogs flow back through SettingsFragmentChangeHandler
 * instances, each built with its own id.
 */
package app.daily_tasks.actions

import android.text.SpannedString
import android.view.View
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import app.daily_tasks.R
import app.daily_tasks.ui.fragments.SettingsFragment
import app.dialogs.ChoiceDialog
import app.dialogs.ConfirmDialog
import app.dialogs.RatingDialog
import app.dialogs.TextInputDialog
import java.time.DayOfWeek
import navigation.NavigationUtils
import util.AppUtils

/**
 * Each instance has a fixed actionId. onClick reads current values from the fragment at click
 * time, so every dialog opens with the setting as it is at that moment.
 */
class SettingsClickListener(
    private val fragment: SettingsFragment,
    private val actionId: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (actionId) {
            0 -> {
                fragment.findNavController().navigateUp()
            }
            1 -> {
                val action = ActionOnlyNavDirections(R.id.copy_button)
                val navController = fragment.findNavController()
                NavigationUtils.dispatchIfMatches(navController, R.id.settingsFragment, action)
            }
            2 -> {
                val context = fragment.requireContext()
                val title = fragment.getString(R.string.start_week_on)
                val items = listOf(
                    fragment.getString(R.string.monday),
                    fragment.getString(R.string.saturday),
                    fragment.getString(R.string.sunday),
                )
                val currentDay = fragment.firstDayOfWeek
                // Maps the stored ISO day number to its 1-based position in items: 1 (Monday) to
                // 1, 6 (Saturday) to 2, and 7 (Sunday) to 3. Any other day, such as 2 for Tuesday,
                // throws IllegalArgumentException before a dialog opens.
                val selected = when (currentDay) {
                    DayOfWeek.MONDAY.value -> 1
                    DayOfWeek.SATURDAY.value -> 2
                    DayOfWeek.SUNDAY.value -> 3
                    else -> throw IllegalArgumentException()
                }
                // Change handler id 0 receives the chosen first day. The language and distance
                // dialogs use ids 1 and 3 with the same handler class.
                val consumer = SettingsFragmentChangeHandler(fragment, 0)
                ChoiceDialog(
                    context,
                    title,
                    items,
                    selected,
                    null,
                    null,
                    null,
                    consumer,
                ).show()
            }
            3 -> {
                val context = fragment.requireContext()
                val title = fragment.getString(R.string.unit_of_distance)
                val items = listOf(
                    fragment.getString(R.string.kilometers),
                    fragment.getString(R.string.miles),
                )
                val currentValue = fragment.distanceUnit
                // The unit values 1 and 2 are already the 1-based positions of kilometers and
                // miles in items; any other value throws.
                val selected = when (currentValue) {
                    1 -> 1
                    2 -> 2
                    else -> throw IllegalArgumentException()
                }
                val consumer = SettingsFragmentChangeHandler(fragment, 3)
                ChoiceDialog(
                    context,
                    title,
                    items,
                    selected,
                    null,
                    null,
                    null,
                    consumer,
                ).show()
            }
            4 -> {
                val context = fragment.requireContext()
                val title = fragment.getString(R.string.language)
                val items = listOf(
                    fragment.getString(R.string.english),
                    fragment.getString(R.string.spanish),
                    fragment.getString(R.string.italian),
                    fragment.getString(R.string.portuguese),
                )
                // Only the four listed codes are accepted, and their order matches the items. A
                // language of "it" selects position 3, and any other code throws.
                val selected = when (fragment.language) {
                    "en" -> 1
                    "es" -> 2
                    "it" -> 3
                    "pt" -> 4
                    else -> throw IllegalArgumentException()
                }
                val extraText = fragment.getString(R.string.help_translate)
                // SettingsAction id used here: 1 handles the language dialog's help-translate text.
                // History (5) and data (8) are deleted by the view model's deleteHistory and deleteAllData.
                val callback = SettingsAction(fragment, 1)
                val consumer = SettingsFragmentChangeHandler(fragment, 1)
                ChoiceDialog(
                    context,
                    title,
                    items,
                    selected,
                    extraText,
                    null,
                    callback,
                    consumer,
                ).show()
            }
            5 -> {
                val context = fragment.requireContext()
                val title = fragment.getString(R.string.delete_history)
                val message = fragment.getString(R.string.delete_history_message)
                val spanned = SpannedString.valueOf(message)
                val confirmText = fragment.getString(R.string.delete_confirm)
                // The bound reference is taken from the view model present at click time and is
                // handed to the dialog after the confirm text.
                val callback = fragment.viewModel::deleteHistory
                ConfirmDialog(
                    context,
                    title,
                    spanned,
                    confirmText,
                    callback,
                ).show()
            }
            6 -> {
                val context = fragment.requireContext()
                val consumer = SettingsFragmentChangeHandler(fragment, 2)
                // Unlike the home startup prompt, the rating dialog here gets a single handler (id
                // 2) and null for the second callback.
                RatingDialog(context, consumer, null).show()
            }
            7 -> {
                // The share message prefills the text field and is also given directly to
                // ShareAppAction.
                val shareMessage = AppUtils.getShareMessage(fragment.requireContext())
                val context = fragment.requireContext()
                val title = fragment.getString(R.string.copy_task)
                val hint = fragment.getString(R.string.title)
                val positive = fragment.getString(R.string.copy)
                val callback = ShareAppAction(fragment, shareMessage)
                TextInputDialog(
                    context,
                    title,
                    hint,
                    shareMessage,
                    positive,
                    callback,
                ).show()
            }
            8 -> {
                val context = fragment.requireContext()
                val title = fragment.getString(R.string.delete_data)
                val message = fragment.getString(R.string.delete_data_question)
                val spanned = SpannedString.valueOf(message)
                val confirmText = fragment.getString(R.string.delete_confirm)
                val callback = fragment.viewModel::deleteAllData
                ConfirmDialog(
                    context,
                    title,
                    spanned,
                    confirmText,
                    callback,
                ).show()
            }
            // Ids 1, 9, 10, 11 and the else branch differ only in their navigation action. Each
            // passes R.id.settingsFragment to dispatchIfMatches together with that action.
            9 -> {
                val action = ActionOnlyNavDirections(R.id.fragment_settings)
                val navController = fragment.findNavController()
                NavigationUtils.dispatchIfMatches(navController, R.id.settingsFragment, action)
            }
            10 -> {
                val action = ActionOnlyNavDirections(R.id.task_length_fragment)
                val navController = fragment.findNavController()
                NavigationUtils.dispatchIfMatches(navController, R.id.settingsFragment, action)
            }
            11 -> {
                val action = ActionOnlyNavDirections(R.id.task_amount_fragment)
                val navController = fragment.findNavController()
                NavigationUtils.dispatchIfMatches(navController, R.id.settingsFragment, action)
            }
            else -> {
                // Any actionId outside 0 to 11, negative ones included, ends here and opens linked
                // task settings.
                val action = ActionOnlyNavDirections(R.id.linked_task_settings)
                val navController = fragment.findNavController()
                NavigationUtils.dispatchIfMatches(navController, R.id.settingsFragment, action)
            }
        }
    }
}
