/*
 * Decides for a list adapter whether an old and a new item are the same entry and whether that
 * entry's content changed, with one instance per adapter holding a fixed kind. Each adapter passes
 * its kind through a companion DiffCallback, and both methods switch on that same kind, so an id
 * rule and a content rule always come in pairs. Plain model kinds compare the model's id and then
 * the whole model. Row kinds wrap models in row classes: a row that carries a model is matched
 * through that model, and any other row is matched by its runtime class.
 */
package app.anim

import app.model.ActionRow
import app.model.CategoryItem
import app.model.DateSeparator
import app.model.HeaderRow
import app.model.ListEntry
import app.model.MenuRow
import app.model.RStepItem
import app.model.RStepListItem
import app.model.SStepItem
import app.model.SStepListItem
import app.model.StepItem
import app.model.TaskItem
import D1.Category
import D1.FileEntry
import D1.RStep
import D1.RTask
import D1.SStep
import D1.STask
import D1.Step
import D1.Task
import app.ui.adapters.BaseItemCallback

/**
 * Item callback shared by the list adapters; [kind] selects which item type is compared.
 */
class DiffCallback(
    @JvmField val kind: Int
) : BaseItemCallback<Any>() {

    /**
     * Most kinds compare whole items with ==, so a change to any field of an item counts as changed
     * content. The kind only picks the cast, so an item of another type throws ClassCastException.
     * Any kind outside 0..14 is treated as Task.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        // For wrapper rows, content equality looks only at the wrapped model, so two CategoryItem
        // rows holding equal categories count as unchanged even if other row fields differ. Two
        // rows without a model are unchanged whenever their classes match.
        return when (kind) {
            0 -> oldItem as FileEntry == newItem as FileEntry
            1 -> oldItem as HeaderRow == newItem as HeaderRow
            // Kinds 2 and 3 apply the same rule to ActionRow lists, and ActionListAdapter uses
            // kind 3.
            2 -> {
                val oldRow = oldItem as ActionRow
                val newRow = newItem as ActionRow
                if (oldRow is CategoryItem && newRow is CategoryItem) oldRow.category == newRow.category else oldRow.javaClass == newRow.javaClass
            }
            3 -> {
                val oldRow = oldItem as ActionRow
                val newRow = newItem as ActionRow
                if (oldRow is CategoryItem && newRow is CategoryItem) oldRow.category == newRow.category else oldRow.javaClass == newRow.javaClass
            }
            4 -> oldItem as Category == newItem as Category
            5 -> oldItem as ListEntry == newItem as ListEntry
            6 -> oldItem as RTask == newItem as RTask
            7 -> {
                val oldRow = oldItem as RStepListItem
                val newRow = newItem as RStepListItem
                if (oldRow is RStepItem && newRow is RStepItem) oldRow.rStep == newRow.rStep else oldRow.javaClass == newRow.javaClass
            }
            8 -> oldItem as RStep == newItem as RStep
            9 -> oldItem as RTask == newItem as RTask
            10 -> {
                val oldRow = oldItem as SStepListItem
                val newRow = newItem as SStepListItem
                if (oldRow is SStepItem && newRow is SStepItem) oldRow.sStep == newRow.sStep else oldRow.javaClass == newRow.javaClass
            }
            11 -> oldItem as SStep == newItem as SStep
            12 -> oldItem as STask == newItem as STask
            13 -> {
                val oldRow = oldItem as MenuRow
                val newRow = newItem as MenuRow
                if (oldRow is StepItem && newRow is StepItem) oldRow.step == newRow.step else oldRow.javaClass == newRow.javaClass
            }
            14 -> oldItem as Step == newItem as Step
            else -> oldItem as Task == newItem as Task
        }
    }

    /**
     * Only ids are compared here, so an item keeps its row when any other field changes.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        // DiffUtil asks areItemsTheSame first and compares contents only for pairs it accepts.
        return when (kind) {
            0 -> (oldItem as FileEntry).id == (newItem as FileEntry).id
            1 -> (oldItem as HeaderRow).id == (newItem as HeaderRow).id
            // A CategoryItem paired with a row of another class falls through to the class check,
            // so the pair is never the same item. For example, two CategoryItem rows whose
            // categories both have id 4 match, while an add row and a CategoryItem do not.
            2 -> {
                val oldRow = oldItem as ActionRow
                val newRow = newItem as ActionRow
                (if ((oldRow is CategoryItem) && (newRow is CategoryItem)) (oldRow.category.id == newRow.category.id) else (oldRow::class.java == newRow::class.java))
            }
            3 -> {
                val oldRow = oldItem as ActionRow
                val newRow = newItem as ActionRow
                (if ((oldRow is CategoryItem) && (newRow is CategoryItem)) (oldRow.category.id == newRow.category.id) else (oldRow::class.java == newRow::class.java))
            }
            4 -> (oldItem as Category).id == (newItem as Category).id
            // Task entries match by task id and date separators by date. Any other pair returns
            // false, including a task entry against a separator or two entries of some other
            // ListEntry type, so such entries are always removed and reinserted.
            5 -> {
                val oldEntry = oldItem as ListEntry
                val newEntry = newItem as ListEntry
                if ((oldEntry is TaskItem) && (newEntry is TaskItem)) {
                    oldEntry.task.taskId == newEntry.task.taskId
                } else {
                    ((oldEntry is DateSeparator) && (newEntry is DateSeparator)) && (oldEntry.date == newEntry.date)
                }
            }
            // Kinds 6 and 9 both compare RTask by taskId.
            6 -> (oldItem as RTask).taskId == (newItem as RTask).taskId
            7 -> {
                val oldRow = oldItem as RStepListItem
                val newRow = newItem as RStepListItem
                // Step rows match by the stepId of the wrapped step, and two non-step rows of the
                // same class match whatever their content.
                if (oldRow is RStepItem && newRow is RStepItem) oldRow.rStep.stepId == newRow.rStep.stepId else oldRow::class.java == newRow::class.java
            }
            8 -> (oldItem as RStep).stepId == (newItem as RStep).stepId
            9 -> (oldItem as RTask).taskId == (newItem as RTask).taskId
            10 -> {
                val oldRow = oldItem as SStepListItem
                val newRow = newItem as SStepListItem
                if (oldRow is SStepItem && newRow is SStepItem) oldRow.sStep.stepId == newRow.sStep.stepId else oldRow::class.java == newRow::class.java
            }
            11 -> (oldItem as SStep).stepId == (newItem as SStep).stepId
            12 -> (oldItem as STask).taskId == (newItem as STask).taskId
            13 -> {
                val oldRow = oldItem as MenuRow
                val newRow = newItem as MenuRow
                if (oldRow is StepItem && newRow is StepItem) oldRow.step.stepId == newRow.step.stepId else oldRow::class.java == newRow::class.java
            }
            14 -> (oldItem as Step).stepId == (newItem as Step).stepId
            else -> (oldItem as Task).taskId == (newItem as Task).taskId
        }
    }
}
