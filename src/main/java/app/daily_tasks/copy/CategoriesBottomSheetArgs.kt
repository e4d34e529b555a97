/*
 * Navigation arguments of the categories sheet: the category type, rebuilt from a Bundle by
 * fromBundle.
 */
package app.daily_tasks.copy

import android.os.Bundle
import androidx.navigation.NavArgs

data class CategoriesBottomSheetArgs(
    val categoryType: Int
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CategoriesBottomSheetArgs {
            bundle.classLoader = CategoriesBottomSheetArgs::class.java.classLoader
            // An absent key throws here, because getInt alone would return 0 for it.
            if (!bundle.containsKey("categoryType")) {
                throw IllegalArgumentException("Required argument \"categoryType\" is missing and does not have an android:defaultValue")
            }
            val categoryType = bundle.getInt("categoryType")
            return CategoriesBottomSheetArgs(categoryType)
        }
    }
}
