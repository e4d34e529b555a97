/*
 * Holds the task sheet's navigation arguments and rebuilds them from a Bundle, with aliases for
 * the names other parts of the sheet read. Four keys are required and throw
 * IllegalArgumentException when absent; fromExplorer is optional and defaults to false.
 */
package app.daily_tasks.copy

import android.os.Bundle
import androidx.navigation.NavArgs

data class TaskBottomSheetArgs(
    val taskId: Long,
    val taskType: Int,
    val weekStart: Int,
    val timeFormat: Int,
    val fromExplorer: Boolean,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TaskBottomSheetArgs {
            bundle.setClassLoader(TaskBottomSheetArgs::class.java.classLoader)
            // Keys are checked in the order taskId, taskType, weekStart, timeFormat, so a bundle
            // missing several of them reports only the first.
            val taskId: Long = bundle.run {
                if (containsKey("taskId")) {
                    // A Long stored under this key must be read with getLong; getInt would return
                    // the default 0.
                    getLong("taskId")
                } else {
                    throw IllegalArgumentException("Required argument \"taskId\" is missing and does not have an android:defaultValue")
                }
            }

            val taskType: Int = bundle.run {
                if (containsKey("taskType")) {
                    getInt("taskType")
                } else {
                    throw IllegalArgumentException("Required argument \"taskType\" is missing and does not have an android:defaultValue")
                }
            }

            return TaskBottomSheetArgs(
                taskId,
                taskType,
                bundle.run {
                    if (containsKey("weekStart")) getInt("weekStart") else {
                        throw IllegalArgumentException("Required argument \"weekStart\" is missing and does not have an android:defaultValue")
                    }
                },
                bundle.run {
                    if (containsKey("timeFormat")) getInt("timeFormat") else {
                        throw IllegalArgumentException("Required argument \"timeFormat\" is missing and does not have an android:defaultValue")
                    }
                },
                fromExplorer = if (bundle.containsKey("fromExplorer")) {
                    bundle.getBoolean("fromExplorer")
                } else false
            )
        }
    }

    /** The week start, under the name the sheet's date pickers read it by. */
    val firstDayOfWeek: Int get() = weekStart

    /** The task's id, under the name the sheet's new steps take it as their parent by. */
    val parentTaskId: Long get() = taskId
}
