/*
 * Typed arguments for the steps screen. fromBundle reads four keys and rejects a bundle missing
 * any of them. The extra properties give the same two values under other names for the screen's
 * helpers.
 */
package app.daily_tasks.actions

import android.os.Bundle
import androidx.navigation.NavArgs

data class StepsFragmentArgs(
        @JvmField val title: String?,
        @JvmField val taskId: Long,
        @JvmField val date: String?,
        @JvmField val taskType: Int
) : NavArgs {

    // The names the steps screen's helpers read these by.
    val type: Int get() = taskType
    val mode: Int get() = taskType
    val parentTaskId: Long get() = taskId
    val itemId: Long get() = taskId
    val id: Long get() = taskId
    /**
     * Unlike the getters above, this is a stored field set from taskType at construction, and as a
     * body property it isn't part of equals, hashCode or copy's parameters.
     */
    @JvmField val spaceId: Int = taskType


    @Suppress("UNCHECKED_CAST")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): StepsFragmentArgs {
            // Set before any read so values are unparcelled with this class's loader.
            bundle.classLoader = StepsFragmentArgs::class.java.classLoader
            // Presence is decided by containsKey, so a key stored with a null value gives a null
            // title instead of an exception; date behaves the same way.
            val __title: String? = if (bundle.containsKey("title")) {
                bundle.getString("title")
            } else {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }
            val __taskId: Long = if (bundle.containsKey("taskId")) {
                // If the key holds a value of another type, Bundle returns 0 here rather than
                // throwing.
                bundle.getLong("taskId")
            } else {
                throw IllegalArgumentException("Required argument \"taskId\" is missing and does not have an android:defaultValue")
            }
            val __date: String? = if (bundle.containsKey("date")) {
                bundle.getString("date")
            } else {
                throw IllegalArgumentException("Required argument \"date\" is missing and does not have an android:defaultValue")
            }
            val __taskType: Int = if (bundle.containsKey("taskType")) {
                bundle.getInt("taskType")
            } else {
                throw IllegalArgumentException("Required argument \"taskType\" is missing and does not have an android:defaultValue")
            }
            return StepsFragmentArgs(__title, __taskId, __date, __taskType)
        }
    }

}
