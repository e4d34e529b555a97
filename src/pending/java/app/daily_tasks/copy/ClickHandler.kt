/*
 * Handles clicks for three kinds: sharing the editor's text, writing a picked time into a step
 * sheet's reminder, and running an explorer task. Every other kind is treated as a row click
 * carrying an RTask. Each instance carries one kind with its target and argument, and each branch
 * casts them to the types it expects.
 */
package app.daily_tasks.copy

// Kinds of ClickHandler left out of the build; the class is in src/main/java (same path). Move a kind's
// branch there (with the imports and private members it needs) once its screen compiles.

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.anim.ChipAdapter
import app.anim.ChipViewHolder
import app.client.UiActionCallback
import app.daily_tasks.MainActivity
import app.daily_tasks.R
import app.daily_tasks.actions.RoutinesFragmentCallback
import app.daily_tasks.actions.SpaceFragmentAction
import app.daily_tasks.actions.StepsFragmentCallback
import app.daily_tasks.adapters.MultiRoleAdapter
import app.daily_tasks.databinding.ActivityListBaseBinding
import app.daily_tasks.databinding.BaseTasksBinding
import app.daily_tasks.databinding.DashboardBinding
import app.daily_tasks.databinding.EditorBinding
import app.daily_tasks.databinding.InputRowBindingBase
import app.daily_tasks.databinding.RepeatFormBindingBase
import app.daily_tasks.databinding.ActivityMainBaseBinding
import D1.Category
import D1.FileEntry
import D1.RStep
import D1.RTask
import D1.SStep
import D1.STask
import D1.Step
import D1.Task
import app.daily_tasks.ui.bottomsheets.CategoriesBottomSheet
import app.daily_tasks.ui.bottomsheets.NewTaskBottomSheet
import app.daily_tasks.ui.bottomsheets.StepBottomSheet
import app.daily_tasks.ui.bottomsheets.TaskBottomSheet
import app.daily_tasks.ui.fragments.ExplorerFragment
import app.daily_tasks.ui.fragments.RemoveAdsFragment
import app.daily_tasks.ui.fragments.RoutinesFragment
import app.daily_tasks.ui.fragments.ShareFragment
import app.daily_tasks.ui.fragments.SpaceFragment
import app.daily_tasks.ui.fragments.StepsFragment
import app.dialogs.IconPickerDialog
import app.dialogs.MonthPickerDialog
import app.dialogs.RepeatDialog
import app.menu.MenuPopup
import app.sync.RoutineTaskUpdate
import app.sync.TaskScheduleUpdate
import app.ui.holders.BackupViewHolder
import app.ui.holders.CategoryViewHolder
import app.ui.holders.ClickViewHolder
import app.ui.holders.ContextViewHolder
import app.ui.holders.ImageToggleViewHolder
import app.daily_tasks.util.AppUtils
import app.display.DisplayUtils
import app.errors.ErrorReporter
import com.google.android.material.timepicker.h_2
import java.time.LocalTime
import java.util.Locale
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Click listener that runs the action selected by [kind] on [target] and [argument].
 */
class ClickHandler(
    val kind: Int,
    val target: Any,
    val argument: Any,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Any kind not listed falls to the else branch, which casts target to ClickViewHolder and
        // argument to RTask, so other pairings throw ClassCastException.
        when (kind) {
            17 -> {
                val fragment = target as ShareFragment
                val vmType = fragment.shareViewModel
                // Share types 1 to 6 map to an entity name for analytics. Any other type logs
                // nothing but still shares.
                val eventName = when (vmType.type) {
                    1 -> "task"
                    2 -> "r_task"
                    3 -> "s_task"
                    4 -> "step"
                    5 -> "r_step"
                    6 -> "s_step"
                    else -> null
                }
                if (eventName != null) {
                    // Logging also needs the activity to be a MainActivity with a non-null
                    // analytics instance.
                    val analytics = (fragment.activity as? MainActivity)?.firebaseAnalytics
                    if (analytics != null) {
                        val bundle = Bundle()
                        bundle.putString("data_entity", eventName)
                        analytics.logEvent("share_item", bundle)
                    }
                }
                val input = (argument as EditorBinding).editText.text?.toString()
                // Null or blank text ends the click without opening the chooser.
                if (input != null && !input.isBlank()) {
                    // A Throwable from starting the chooser, such as no activity for the intent,
                    // is reported to ErrorReporter instead of crashing the click.
                    try {
                        val sendIntent = Intent(Intent.ACTION_SEND).apply {
                            type = "text/plain"
                            putExtra(Intent.EXTRA_TEXT, input)
                        }
                        // A null chooser title leaves the system's default title.
                        fragment.startActivity(Intent.createChooser(sendIntent, null))
                    } catch (th: Throwable) {
                        ErrorReporter.instance().report(th)
                    }
                }
            }
            1 -> {
                val parent = target as h_2
                // The time is built from M0.d taken mod 24 and M0.e, then formatted as HH:mm with
                // English digits.
                val now = LocalTime.of(parent.M0.d % 24, parent.M0.e)
                val timeStr = now.format(java.time.format.DateTimeFormatter.ofPattern("HH:mm", Locale.ENGLISH))
                val sheet = argument as StepBottomSheet
                val curr = sheet.currentReminder
                // The description is compared before writing, so the sheet saves only when the
                // time string differs. A null reminder skips both the write and the save.
                if (curr != null && curr.description != timeStr) {
                    curr.description = timeStr
                    sheet.save()
                }
            }
            10 -> {
                val fragment = target as ExplorerFragment
                // Runs the tapped task with false as the flag.
                fragment.viewModel.runTask(argument as Task, false)
            }
            else -> (target as ClickViewHolder).onClicked(argument as RTask)
        }
    }
}
