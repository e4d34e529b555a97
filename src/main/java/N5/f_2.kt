package N5

import android.content.Context
import androidx.fragment.app.Fragment
import dagger.hilt.android.internal.managers.FragmentComponentManager

/** Hilt's FragmentComponentManager; [c] reads the fragment's component, [b] finds the activity behind a context. */
open class f_2(fragment: Fragment) : FragmentComponentManager(fragment) {
    fun c(): Any = generatedComponent()

    companion object {
        @JvmStatic
        fun b(context: Context): Context = findActivity(context)
    }
}
