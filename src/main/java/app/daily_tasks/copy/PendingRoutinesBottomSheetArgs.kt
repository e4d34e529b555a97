/*
 * Reads the sheet's required "date" string navigation argument from a Bundle, and rejects a
 * missing key and a null value with separate IllegalArgumentExceptions.
 */
package app.daily_tasks.copy

import android.os.Bundle
import androidx.navigation.NavArgs

data class PendingRoutinesBottomSheetArgs(
    val date: String,
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): PendingRoutinesBottomSheetArgs {
            // This is set before reading so the bundle unparcels with this class's class loader.
            bundle.classLoader = PendingRoutinesBottomSheetArgs::class.java.classLoader
            if (!bundle.containsKey("date")) {
                throw IllegalArgumentException("Required argument \"date\" is missing and does not have an android:defaultValue")
            } else {
                val string = bundle.getString("date") ?: throw IllegalArgumentException("Argument \"date\" is marked as non-null but was passed a null value.")
                return PendingRoutinesBottomSheetArgs(string)
            }
        }
    }
}
