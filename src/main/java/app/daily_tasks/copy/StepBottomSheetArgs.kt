/*
 * Rebuilds the step sheet's navigation arguments from a Bundle, requiring all five keys and
 * throwing an IllegalArgumentException that names the first key found absent.
 */
package app.daily_tasks.copy

import android.os.Bundle
import androidx.navigation.NavArgs

data class StepBottomSheetArgs(
    val stepId: Long,
    val parentTaskId: Long,
    val date: String?,
    val taskType: Int,
    val timeFormat: Int
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): StepBottomSheetArgs {
            // Lets any parcelled values in the bundle load with this class's loader before
            // reading.
            bundle.classLoader = StepBottomSheetArgs::class.java.classLoader
            val stepId: Long
            // containsKey is checked because getLong returns 0 for a missing key, which would pass
            // silently as a real id.
            if (bundle.containsKey("stepId")) {
                stepId = bundle.getLong("stepId")
            } else {
                throw IllegalArgumentException("Required argument \"stepId\" is missing and does not have an android:defaultValue")
            }
            val parentTaskId: Long
            if (bundle.containsKey("parentTaskId")) {
                parentTaskId = bundle.getLong("parentTaskId")
            } else {
                throw IllegalArgumentException("Required argument \"parentTaskId\" is missing and does not have an android:defaultValue")
            }
            // The key must be present but its value may be null; getString then returns null and
            // the sheet gets no date.
            val date: String?
            if (bundle.containsKey("date")) {
                date = bundle.getString("date")
            } else {
                throw IllegalArgumentException("Required argument \"date\" is missing and does not have an android:defaultValue")
            }
            val taskType: Int
            if (bundle.containsKey("taskType")) {
                taskType = bundle.getInt("taskType")
            } else {
                throw IllegalArgumentException("Required argument \"taskType\" is missing and does not have an android:defaultValue")
            }
            val timeFormat: Int
            if (bundle.containsKey("timeFormat")) {
                timeFormat = bundle.getInt("timeFormat")
            } else {
                throw IllegalArgumentException("Required argument \"timeFormat\" is missing and does not have an android:defaultValue")
            }
            // Only reached when all five keys were found.
            return StepBottomSheetArgs(stepId, parentTaskId, date, taskType, timeFormat)
        }
    }
}
