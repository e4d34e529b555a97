/*
 * Holds the navigation arguments of the share screen and rebuilds them from a Bundle. Both "id"
 * and "type" are required and have no default, so a missing key throws an IllegalArgumentException
 * that names it.
 */
package app.daily_tasks.actions

import android.os.Bundle
import androidx.navigation.NavArgs

data class ShareFragmentArgs(
    val id: Long,
    val type: Int
) : NavArgs {

    @Suppress("DEPRECATION")
    companion object {
        @JvmStatic

        fun fromBundle(bundle: Bundle): ShareFragmentArgs {
            bundle.classLoader = ShareFragmentArgs::class.java.classLoader
            val __id : Long
            // containsKey is checked because getLong returns 0 for an absent key, which could not
            // be told apart from a real id of 0.
            if (bundle.containsKey("id")) {
                __id = bundle.getLong("id")
            } else {
                throw IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue")
            }
            val __type : Int
            // getInt has the same zero default, so "type" is checked the same way.
            if (bundle.containsKey("type")) {
                __type = bundle.getInt("type")
            } else {
                throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
            }
            return ShareFragmentArgs(__id, __type)
        }
    }
}
