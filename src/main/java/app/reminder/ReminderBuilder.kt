/*
 * Holds a step draft's title, description, icon id and enabled flag, and turns it into one of
 * three step entities. The constructor id is applied to an entity only when it is non-null.
 * submitItems renders time and priority chips from description and iconResId and passes them to
 * the callback instead of returning them.
 */
package app.reminder

import android.content.Context
import callback.SelectionCallback
import model.DetailItem
import D1.RStep
import D1.SStep
import D1.Step
import app.daily_tasks.util.AppUtils

class ReminderBuilder(
    val id: Long?,
    val time: Long,
    val label: String?,
    val context: Context,
    val flags: Int,
    val callback: SelectionCallback<List<DetailItem>, Unit>
) {

    @JvmField
    var title: String? = null
    @JvmField
    var description: String? = null
    @JvmField
    var iconResId: Int? = null
    @JvmField
    var enabled: Boolean? = null

    fun toReminderItem(): RStep {
        val item = RStep(
            this.time,
            this.title,
            this.description,
            this.iconResId
        )
        id?.let { item.id = it }
        return item
    }

    fun toSimpleItem(): SStep {
        val item = SStep(
            this.time,
            this.title,
            this.iconResId,
            this.enabled == true
        )
        id?.let { item.stepId = it }
        return item
    }

    /**
     * label!! throws when label is null.
     */
    fun toDetailedItem(): Step {
        val item = Step(
            this.time,
            this.title,
            this.label!!,
            this.description,
            this.iconResId,
            this.enabled == true
        )
        id?.let { item.stepId = it }
        return item
    }

    /**
     * Only chips 1 and 4 are built, with description formatted as a time using flags as the time
     * format.
     */
    fun submitItems() {
        val items = mutableListOf<DetailItem>()

        description?.let { desc ->
            items.add(DetailItem(1, AppUtils.formatTime12h(this.flags, desc)))
        }

        iconResId?.let { priority ->
            val priorityText = AppUtils.getPriorityLabel(priority)?.let { res ->
                context.getString(res)
            }
            items.add(DetailItem(4, priorityText))
        }

        callback.invoke(items)
    }
}
