package app.anim

import D1.RTask
import app.daily_tasks.databinding.TaskDetailBaseBinding
import app.daily_tasks.databinding.TaskDetailBinding

/*
 * The pending-routines row's names (TaskItemAdapter), joined to list_item task detail binding's fields and to
 * the routine's: the routine's title, details, category and step count, its time text (title) and
 * step count text (subtitle); the note, time and steps marks are the text views carrying them.
 */
val TaskDetailBaseBinding.rootLayout get() = root
val TaskDetailBaseBinding.txtTitle get() = footerText
val TaskDetailBaseBinding.txtCategory get() = primaryText
val TaskDetailBaseBinding.imgNote get() = secondaryText
val TaskDetailBaseBinding.imgTime get() = tertiaryText
val TaskDetailBaseBinding.imgSteps get() = extraText
val TaskDetailBaseBinding.imgPriority get() = icon
val TaskDetailBaseBinding.mCountText: String? get() = subtitle

fun TaskDetailBaseBinding.setTimeText(text: String?) = setTitle(text)

fun TaskDetailBaseBinding.setCountText(text: String?) = setSubtitle(text)

var TaskDetailBinding.mData: RTask?
    get() = data
    set(value) {
        data = value
    }

var TaskDetailBinding.mDirtyFlags: Long
    get() = dirtyFlags
    set(value) {
        dirtyFlags = value
    }

val RTask.note: String? get() = details
val RTask.stepCount: Int get() = steps
val RTask.category: String? get() = categoryName

/** The pending-routines row holder's time format, under the name the adapter reads it by. */
val app.ui.holders.ClickViewHolder.style: Int get() = itemType

/** The routines list's row: its routine, bound like the binding's other values (data is dirty bit 2). */
fun app.daily_tasks.databinding.ItemDetailBaseBinding.setData(item: RTask?) {
    data = item
    if (this is app.daily_tasks.databinding.ItemDetailBinding) {
        synchronized(this) {
            dirtyFlags = dirtyFlags or 2L
        }
    }
    C()
    V()
}

val app.daily_tasks.databinding.ItemDetailBaseBinding.rootLayout get() = root
