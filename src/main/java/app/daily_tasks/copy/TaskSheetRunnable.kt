/*
 * Creates one step under the sheet's parent task when run, saves it through the task view model in
 * that model's scope, and asks the matching list adapter to redraw the item at position. The kind
 * picks the entity, the save call and the adapter. Kind 0 builds a dated Step saved with
 * saveWorkStep and refreshes a StepAdapter2. Kind 1 builds an RStep added with addItem and
 * refreshes a StepAdapter. Any other kind builds an SStep saved with saveSubtask and refreshes a
 * ChecklistAdapter. Only kind 0 logs an analytics event, and stateHolder.element must hold the
 * adapter type for the chosen kind or null.
 */
package app.daily_tasks.copy

import app.anim.ChecklistAdapter
import app.anim.StepAdapter
import app.anim.StepAdapter2
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import app.daily_tasks.MainActivity
import app.daily_tasks.ui.bottomsheets.TaskBottomSheet
import com.google.firebase.analytics.FirebaseAnalytics
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import D1.RStep
import D1.SStep
import D1.Step
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Locale

class TaskSheetRunnable(
    val sheet: TaskBottomSheet,
    val text: String?,
    val priority: Int?,
    val stateHolder: Ref.ObjectRef<*>,
    val position: Int,
    val kind: Int
) :
    Runnable {
    override fun run() {
        var analytics: FirebaseAnalytics?

        // kind selects which type of step is created
        when (kind) {

            // Nothing is saved, refreshed or logged unless the input controller, its draft and the
            // draft's label are all present; the label becomes the step's date.
            0 -> {
                val adapter = sheet.inputController
                if (adapter != null) {
                    val draft = adapter.draft
                    if (draft != null) {
                        val repeatDate = draft.label
                        if (repeatDate != null) {
                            val viewModel = sheet.taskViewModel
                            val entity = Step(
                                parentTaskId = sheet.sheetViewModel.parentTaskId,
                                title = text,
                                date = repeatDate,
                                time = null,
                                priority = priority,
                                completed = false,
                            )
                            // The save is launched, not awaited, so the item refresh below can run
                            // before the step is stored.
                            viewModel.viewModelScope.launch {
                                viewModel.saveWorkStep(entity)
                            }
                            val adapter2 = stateHolder.element as StepAdapter2?
                            if (adapter2 != null) {
                                adapter2.notifyItemChanged(position)
                            }
                            analytics =
                                (sheet.activity as? MainActivity)?.firebaseAnalytics
                            if (analytics != null) {
                                val bundle = Bundle()
                                val today = LocalDate.now()
                                // The label must be a yyyy-MM-dd date here, or parse throws and no
                                // event is logged. The step save and the adapter refresh have
                                // already happened by then.
                                val localDate =
                                    LocalDate.parse(
                                        repeatDate,
                                        DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.ENGLISH)
                                    )
                                // Counts the days from today to the step date. Three days ahead
                                // gives "+3", the same day gives "#0", and two days back gives
                                // "-2", because a negative count already carries its sign.
                                val between = ChronoUnit.DAYS.between(today, localDate)
                                val relativeDate = if (between == 0L) {
                                    "#0"
                                } else if (between > 0L) {
                                    "+$between"
                                } else {
                                    between.toString()
                                }
                                bundle.putString("relative_date", relativeDate)

                                // Prefixes of the filled-in fields, without the trailing underscore
                                val builder = StringBuilder()
                                if (text != null) {
                                    builder.append("tit_")
                                }
                                if (priority != null) {
                                    builder.append("pri_")
                                }
                                // Drops the final underscore. With both fields, "tit_pri_" becomes
                                // "tit_pri"; with text alone the result is "tit". With neither,
                                // the builder is empty and maxOf keeps the end index at 0 instead
                                // of -1, giving "".
                                val fields = builder.substring(
                                    0,
                                    maxOf(
                                        0,
                                        (builder.length - 1)
                                    )
                                )
                                bundle.putString("fields", fields)
                                analytics.logEvent("new_step", bundle)
                            }
                        }
                    }

                }
            }

            1 -> {
                val viewModel = sheet.taskViewModel
                // This kind has no date or completed flag and does not read the draft, so it saves
                // whenever it runs.
                val entity = RStep(
                    parentTaskId = sheet.sheetViewModel.parentTaskId,
                    title = text,
                    time = null,
                    priority = priority,
                )
                viewModel.viewModelScope.launch {
                    viewModel.addItem(entity)
                }
                val adapter2 = stateHolder.element as StepAdapter?
                if (adapter2 != null) {
                    adapter2.notifyItemChanged(position)
                }
            }

            else -> {
                val viewModel = sheet.taskViewModel
                // A checklist entry starts uncompleted and, like kind 1, is saved without checking
                // the draft.
                val entity = SStep(
                    parentTaskId = sheet.sheetViewModel.parentTaskId,
                    title = text,
                    priority = priority,
                    completed = false,
                )
                viewModel.viewModelScope.launch {
                    viewModel.saveSubtask(entity)
                }
                val adapter2 = stateHolder.element as ChecklistAdapter?
                if (adapter2 != null) {
                    adapter2.notifyItemChanged(position)
                }
            }
        }

    }
}
