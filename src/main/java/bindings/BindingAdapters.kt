package bindings

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

/** The navigation helper the explorer's rows call. */
object BindingAdapters {
    @JvmStatic
    fun navigatorOf(fragment: Fragment): NavController = NavHostFragment.findNavController(fragment)
}
