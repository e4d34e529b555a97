/*
 * Navigation action to the step panel, holding the five values that destination receives.
 */
package app.daily_tasks.actions

import android.os.Bundle
import androidx.navigation.NavDirections
import app.daily_tasks.R

data class ActionStepsFragmentToStepBottomSheet(
        val stepId: Long,
        val parentTaskId: Long,
        val date: String?,
        val taskType: Int,
        val timeFormat: Int
) : NavDirections {
    override val actionId: Int
        get() = R.id.stepPanel

    override val arguments: Bundle
        get() {
            // A fresh Bundle is built on every read, with keys matching the property names, so
            // edits to one returned Bundle never reach later reads; date may be stored as null.
            val result = Bundle()
            result.putLong("stepId", this.stepId)
            result.putLong("parentTaskId", this.parentTaskId)
            result.putString("date", this.date)
            result.putInt("taskType", this.taskType)
            result.putInt("timeFormat", this.timeFormat)
            return result
        }

}
