/*
 * Runs one click action chosen by the integer kind, casting target and argument to the types that
 * kind expects, so a mismatched pairing fails with a ClassCastException at click time. Each
 * instance is bound to a single kind when it is built, so the same listener class serves time
 * pickers, dialogs, sheet rows, settings taps and popup menus. Most branches forward to a view
 * model, dialog or holder method. Branches that change stored data in the background launch on the
 * view model's scope rather than blocking the click. A kind with no branch does nothing, since the
 * when has no else.
 */
package app.daily_tasks.copy

import android.text.SpannedString
import android.view.View
import app.ui.holders.BackupViewHolder
import D1.FileEntry
import app.common.DispatchingFunction2
import app.daily_tasks.R
import app.daily_tasks.databinding.DashboardBinding
import app.daily_tasks.ui.fragments.RemoveAdsFragment
import app.dialogs.ConfirmDialog
import app.anim.ChipAdapter
import app.anim.ChipViewHolder
import app.daily_tasks.ui.bottomsheets.NewTaskBottomSheet
import com.google.android.material.timepicker.MaterialTimePicker
import java.time.LocalTime
import java.util.Locale
import app.client.UiActionCallback
import app.daily_tasks.databinding.RepeatFormBindingBase
import app.dialogs.MonthPickerDialog
import app.dialogs.RepeatDialog
import D1.RStep
import app.daily_tasks.util.AppUtils
import app.daily_tasks.databinding.InputRowBindingBase
import app.ui.holders.ImageToggleViewHolder
import D1.SStep
import D1.Step
import app.daily_tasks.actions.StepsFragmentCallback
import app.daily_tasks.databinding.ActivityListBaseBinding
import app.daily_tasks.ui.fragments.StepsFragment
import app.menu.MenuPopup
import app.display.DisplayUtils
import app.daily_tasks.ui.bottomsheets.TaskBottomSheet
import androidx.lifecycle.viewModelScope
import app.daily_tasks.ui.fragments.RoutinesFragment
import app.daily_tasks.actions.RoutinesFragmentCallback
import app.daily_tasks.databinding.BaseTasksBinding
import app.sync.RoutineTaskUpdate
import D1.RTask
import D1.STask
import app.daily_tasks.ui.fragments.SpaceFragment
import app.daily_tasks.actions.SpaceFragmentAction
import app.daily_tasks.databinding.ActivityMainBaseBinding
import kotlinx.coroutines.launch
import D1.Category
import app.daily_tasks.adapters.MultiRoleAdapter
import app.daily_tasks.ui.bottomsheets.CategoriesBottomSheet
import app.dialogs.IconPickerDialog
import app.ui.holders.CategoryViewHolder
import app.ui.holders.ContextViewHolder
import app.daily_tasks.databinding.DetailsBinding
import app.dialogs.TextInputDialog
import app.daily_tasks.databinding.RatingFormBindingBase
import app.dialogs.RatingDialog
import app.daily_tasks.databinding.RadioOptionsBindingBase
import app.dialogs.ChoiceDialog
import android.os.Bundle
import app.daily_tasks.MainActivity
import app.daily_tasks.databinding.BaseSettingsBinding2
import app.daily_tasks.databinding.MainScreenBinding
import app.daily_tasks.ui.fragments.HomeFragment
import app.daily_tasks.ui.fragments.RemindersFragment
import app.daily_tasks.ui.fragments.SettingsFragment
import D1.Task

/**
 * Click listener that runs the action selected by [kind] on [target] and [argument]. The kinds
 * whose screens are not in the build yet wait in src/pending/java (same path).
 */
class ClickHandler(
    val kind: Int,
    val target: Any,
    val argument: Any,
) : View.OnClickListener {

    /**
     * The clicked view is never read; every input comes from the three fields captured at
     * construction.
     */
    override fun onClick(view: View?) {
        when (kind) {
            2 -> {
                val parent = target as MaterialTimePicker
                // The hour is taken mod 24 because LocalTime.of rejects 24; hour 9 and minute 5
                // format as "09:05", with English digits whatever the device locale.
                val now = LocalTime.of(parent.hour % 24, parent.minute)
                val timeStr = now.format(java.time.format.DateTimeFormatter.ofPattern("HH:mm", Locale.ENGLISH))
                val sheet = argument as TaskBottomSheet
                val curr = sheet.inputController?.draft
                // The task is saved only when setNotes returns true, and a null draft or null
                // input controller skips the save.
                if (curr != null && curr.setNotes(timeStr)) {
                    sheet.saveTask()
                }
            }
            // The add icon of the task sheet's step entry row.
            28 -> {
                val binding = target as InputRowBindingBase
                val text = binding.edtStep.text
                val holder = argument as ImageToggleViewHolder
                val field = binding.edtStep
                // A blank entry is still submitted when stepIndex is from 1 to 3; this constant is
                // the lower bound of that range.
                val stepIdx = 1

                // The row is cleared, its icons hidden and the keyboard closed only when the text
                // is null or blank and stepIndex lies outside 1..3. Blank text with stepIndex 2
                // takes the else branch and submits, and any non-blank text submits whatever the
                // index.
                if (text?.isBlank() != false && !(stepIdx <= holder.stepIndex && holder.stepIndex < 4)) {
                    binding.iconView1.visibility = View.INVISIBLE
                    binding.iconView2.visibility = View.INVISIBLE
                    field.setText(null as CharSequence?)
                    field.clearFocus()
                    AppUtils.hideKeyboard(field)
                } else {
                    // Sends the trimmed text (or null), the icon that STEP_ICONS holds at
                    // stepIndex, and the holder's adapter position to the holder's listener.
                    holder.onActionListener.onSubmit(
                        AppUtils.getTrimmedTextOrNull(field),
                        ImageToggleViewHolder.STEP_ICONS[holder.stepIndex],
                        holder.itemPosition()
                    )
                }
            }
            // The undo of a step deleted from the task sheet (5 space, 3 task, 4 routine).
            5 -> {
                val sheet = target as TaskBottomSheet
                val step = argument as SStep
                // Space steps go to cancelAlarm with the step id first and its parent task id
                // second, plus false.
                sheet.taskViewModel.cancelAlarm(step.stepId, step.parentTaskId, false)
            }
            3 -> {
                val sheet = target as TaskBottomSheet
                // Plain steps go to runStep with false.
                sheet.taskViewModel.runStep(argument as Step, false)
            }
            4 -> {
                val sheet = target as TaskBottomSheet
                val step = argument as RStep
                // Routine steps go to scheduleAlarmAt with the step id, then the parent task id,
                // then false.
                sheet.taskViewModel.scheduleAlarmAt(step.stepId, step.parentTaskId, false)
            }
            8 -> {
                val dlg = target as RepeatDialog
                val ctx = dlg.context
                val title = ctx.getString(R.string.repeat_custom)
                // A stored start date must be in yyyy-MM-dd form, or parse throws
                // DateTimeParseException; with no start date the month picker opens on today.
                val initialDate = dlg.repeatState.startDate?.let {
                    java.time.LocalDate.parse(it, java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.ENGLISH))
                } ?: java.time.LocalDate.now()
                // The month picker reports back through a UiActionCallback of kind 3 that holds
                // this dialog and the repeat form binding.
                val listener = UiActionCallback(3, dlg, argument as RepeatFormBindingBase)
                MonthPickerDialog(ctx, dlg.weekStart, title, initialDate, listener).show()
            }
            // TextInputDialog's positive button, RatingDialog's submit, ChoiceDialog's positive label.
            6 -> {
                val binding = target as DetailsBinding
                val field = binding.inputLayout.editText
                // A null editText or blank text leaves the dialog open and sends nothing. The
                // callback gets the untrimmed text, so leading and trailing spaces pass through.
                if (field?.text?.isBlank() == false) {
                    val dialog = argument as TextInputDialog
                    dialog.callback(binding.inputLayout.editText?.text.toString())
                    dialog.dismiss()
                }
            }
            7 -> {
                val binding = target as RatingFormBindingBase
                // The float rating is truncated, so a 0.5 rating becomes 0 and shows the error
                // line instead of submitting.
                val rating = binding.ratingBar.rating.toInt()
                if (rating > 0) {
                    (argument as RatingDialog).onResult(rating)
                    (argument as RatingDialog).dismiss()
                } else binding.txtError.visibility = View.VISIBLE
            }
            9 -> {
                val binding = argument as RadioOptionsBindingBase
                // Any checked id other than the second to fourth buttons, including -1 when none
                // is checked, maps to 1. onDismiss gets the choice before dismiss closes the
                // dialog.
                val picked = when (binding.radioGroup.checkedRadioButtonId) {
                    R.id.radioSecond -> 2;
                    R.id.radioThird -> 3;
                    R.id.radioFourth -> 4;
                    else -> 1
                }
                (target as ChoiceDialog).onDismiss(picked)
                (target as ChoiceDialog).dismiss()
            }
            11 -> {
                val fragment = target as HomeFragment
                // The tapped task is run with false as the flag.
                fragment.viewModel.runTask(argument as Task, false)
            }
            12 -> {
                val binding = target as MainScreenBinding
                // With the switch on, turning it off needs confirmation through a ConfirmDialog
                // whose callback is a DispatchingFunction2 of the binding and 8. With it off,
                // performClick toggles it at once, with no dialog.
                if (binding.toggleSwitch.isChecked) {
                    val fragment = argument as RemindersFragment
                    ConfirmDialog(
                        context = fragment.requireContext(),
                        title = fragment.getString(R.string.disabling_notification),
                        text = SpannedString.valueOf(fragment.getString(R.string.message_disabling_notification)),
                        positiveAction = fragment.getString(R.string.disable),
                        callback = DispatchingFunction2(binding, 8)
                    ).show()
                } else binding.toggleSwitch.performClick()
            }
            16 -> {
                val now = System.currentTimeMillis()
                val fragment = target as SettingsFragment
                // lastClickTime is set only when a series restarts, so all five taps must land
                // within 3000 ms of the first. Taps at 0, 1, 2, 2.5 and 2.9 s reach five and fire,
                // while a tap at 3.1 s restarts the count at 1.
                when {
                    now - fragment.lastClickTime > 3000L -> {
                        fragment.clickCount = 1
                        fragment.lastClickTime = System.currentTimeMillis()
                    }
                    // The increment sits in the condition, so every tap inside the window adds one
                    // even while the count is below 5. Resetting lastClickTime to 0 makes the next
                    // tap start a new series.
                    ++fragment.clickCount == 5 -> {
                        fragment.clickCount = 0
                        fragment.lastClickTime = 0L
                        AppUtils.showSnackbar(
                            view = fragment.binding.root,
                            text = fragment.getString(R.string.message_admin_mode_enabled),
                            anchor = (argument as BaseSettingsBinding2).linearEleventh
                        )
                        (fragment.activity as? MainActivity)?.firebaseAnalytics?.logEvent("version_tapping", Bundle())
                    }
                }
            }
            13 -> {
                val binding = target as DashboardBinding
                // Same confirm-or-toggle rule as kind 12, with no title and a DispatchingFunction2
                // of the binding and 9 as the callback.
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

            0 -> {
                val parent = target as MaterialTimePicker
                // Same time formatting as kind 2, but the string goes to the new-task sheet's
                // draft, which only refreshes the adapter and does not save.
                val now = LocalTime.of(parent.hour % 24, parent.minute)
                val timeStr = now.format(java.time.format.DateTimeFormatter.ofPattern("HH:mm", Locale.ENGLISH))
                val sheet = argument as NewTaskBottomSheet
                val curr = sheet.draft
                if (curr != null && curr.setNotes(timeStr)) {
                    sheet.refreshAdapter()
                }
            }
            20 -> {
                val fragment = target as StepsFragment
                val ctx = fragment.requireContext()
                val listener = StepsFragmentCallback(fragment, 1)
                val menu = MenuPopup(ctx, listener)
                val gear = (argument as ActivityListBaseBinding).searchIcon
                // Moves the popup right by 40 dp in pixels minus the menu's margin; with a margin
                // of 16 and 40 dp at 80 px, the offset is 64.
                val xOffset = -menu.margin + DisplayUtils.dpToPx(fragment.requireContext(), 40)
                menu.showAsDropDown(gear, xOffset, 0)
            }
            21 -> {
                val fragment = target as StepsFragment
                // Runs the tapped step with false as the flag.
                fragment.stepsViewModel.runStep(argument as Step, false)
            }
            22 -> {
                val fragment = target as StepsFragment
                val step = argument as RStep
                // setRStepDeleted takes the parent task id before the step id, the reverse of the
                // cancelAlarm call below.
                fragment.stepsViewModel.setRStepDeleted(step.parentTaskId, step.stepId, false)
            }
            23 -> {
                val fragment = target as StepsFragment
                val step = argument as SStep
                fragment.stepsViewModel.cancelAlarm(step.stepId, step.parentTaskId, false)
            }
            14 -> {
                val vm = (target as RoutinesFragment).viewModel
                val taskId = (argument as RTask).taskId
                // Launching on viewModelScope lets the update run past the click and cancels it
                // only when the view model is cleared.
                vm.viewModelScope.launch { RoutineTaskUpdate(vm, taskId, false).run() }
            }
            15 -> {
                val fragment = target as RoutinesFragment
                val ctx = fragment.requireContext()
                val listener = RoutinesFragmentCallback(fragment, 1)
                val menu = MenuPopup(ctx, listener)
                val gear = (argument as BaseTasksBinding).imageSecond
                // Same 40 dp minus margin offset as kind 20, anchored to the routines screen's
                // second image.
                val xOffset = -menu.margin + DisplayUtils.dpToPx(fragment.requireContext(), 40)
                menu.showAsDropDown(gear, xOffset, 0)
            }
            // Undo of a space task's delete
            18 -> {
                val vm = (target as SpaceFragment).viewModel
                val taskId = (argument as STask).taskId
                // Passes false to setSpaceTaskDeleted inside the view model's scope.
                vm.viewModelScope.launch { vm.setSpaceTaskDeleted(taskId, false) }
            }
            // The space screen's menu
            19 -> {
                val fragment = target as SpaceFragment
                val ctx = fragment.requireContext()
                // The menu is built with the current return-mode flag, and the cast needs a
                // non-null Boolean value.
                val isReturnMode = fragment.viewModel.returnMode.value as Boolean
                val listener = SpaceFragmentAction(fragment, 0)
                val menu = MenuPopup(ctx, isReturnMode, listener)
                val gear = (argument as ActivityMainBaseBinding).moreIcon
                val xOffset = -menu.margin + DisplayUtils.dpToPx(fragment.requireContext(), 40)
                menu.showAsDropDown(gear, xOffset, 0)
            }
            // A row of the pending-routines list hands its routine to the row listener.
            29 -> {
                val holder = target as app.ui.holders.ClickViewHolder
                // The argument goes to onClicked as is, without a cast, so the listener decides
                // its type.
                holder.onClicked.invoke(argument)
            }
            // The picked backup entry goes straight to the holder.
            25 -> (target as BackupViewHolder).onBackupSelected(argument as FileEntry)
            26 -> {
                val holder = target as ContextViewHolder
                // The holder's listener target must be the CategoriesBottomSheet. Its category
                // type and a MultiRoleAdapter of kind 18 configure the icon picker for the tapped
                // category.
                val bsFragment = holder.onActionListener.target as CategoriesBottomSheet
                IconPickerDialog(
                    bsFragment.requireContext(),
                    argument as Category,
                    bsFragment.args.categoryType,
                    MultiRoleAdapter(bsFragment, 18)
                ).show()
            }
            // The tapped category goes straight to the holder.
            27 -> (target as CategoryViewHolder).onCategorySelected(argument as Category)
            24 -> {
                val binding = target as ChipViewHolder
                val chipAdapter = argument as ChipAdapter
                val pos = binding.itemPosition()
                // A position of -1 means the holder is bound to no row, so nothing happens. A null
                // chip list or null chip also ends the click; otherwise the chip's id goes to
                // onItemLongClick.
                if (pos != -1) {
                    chipAdapter.chips?.get(pos)?.let { item ->
                        chipAdapter.onItemLongClick(item.id)
                    }
                }
            }
        }
    }
}
