/*
 * Holds the new-task sheet's four navigation arguments and rebuilds them from a Bundle. Every key
 * is required, so a missing one throws IllegalArgumentException instead of taking a default.
 */
package app.daily_tasks.copy

import android.os.Bundle
import androidx.navigation.NavArgs

data class NewTaskBottomSheetArgs(
    val date: String?,
    val taskType: Int,
    val weekStart: Int,
    val timeFormat: Int,
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): NewTaskBottomSheetArgs {
            // Set before any read so values in the bundle are unmarshalled with this app's class
            // loader.
            bundle.setClassLoader(NewTaskBottomSheetArgs::class.java.classLoader)

            // Arguments are positional in the order date, taskType, weekStart, timeFormat, so
            // moving one block swaps the values it fills.
            return NewTaskBottomSheetArgs(
                bundle.run {
                    // Only the key must exist: a date stored as null passes the check and comes
                    // out as null.
                    if (containsKey("date")) getString("date") else {
                        throw IllegalArgumentException("Required argument \"date\" is missing and does not have an android:defaultValue")
                    }
                },
                bundle.run {
                    if (containsKey("taskType")) getInt("taskType") else {
                        throw IllegalArgumentException("Required argument \"taskType\" is missing and does not have an android:defaultValue")
                    }
                },
                bundle.run {
                    if (containsKey("weekStart")) getInt("weekStart") else {
                        throw IllegalArgumentException("Required argument \"weekStart\" is missing and does not have an android:defaultValue")
                    }
                },
                bundle.run {
                    if (containsKey("timeFormat")) getInt("timeFormat") else {
                        throw IllegalArgumentException("Required argument \"timeFormat\" is missing and does not have an android:defaultValue")
                    }
                }
            )
        }
    }

    // The task type under the name the category picker reads it by.
    val type: Int get() = taskType
}
