/*
 * Rebuilds the backup sheet's single isRestore flag from a navigation Bundle; unlike the other
 * args classes here, a missing key is not an error but yields false.
 */
package app.daily_tasks.copy

import android.os.Bundle
import androidx.navigation.NavArgs

data class BackupOptionsBottomSheetArgs(val isRestore: Boolean) :
    NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): BackupOptionsBottomSheetArgs {
            bundle.setClassLoader(BackupOptionsBottomSheetArgs::class.java.classLoader)

            return BackupOptionsBottomSheetArgs(
                isRestore = bundle.run {
                    if (containsKey("isRestore")) getBoolean("isRestore") else false
                }
            )
        }
    }
}
