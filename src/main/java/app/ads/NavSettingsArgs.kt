/*
 * Carries the optional openAction navigation argument and rebuilds it from a Bundle.
 */
package app.ads

import android.os.Bundle
import androidx.navigation.NavArgs

data class NavSettingsArgs(val openAction: String?) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NavSettingsArgs {
            bundle.classLoader = NavSettingsArgs::class.java.classLoader
            val __openAction: String?
            if (bundle.containsKey("openAction")) {
                __openAction = bundle.getString("openAction")
            } else {
                __openAction = null
            }
            return NavSettingsArgs(__openAction)
        }
    }
}
