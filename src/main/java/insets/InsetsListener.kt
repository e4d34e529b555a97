package insets

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import app.daily_tasks.ui.fragments.RoutinesFragment
import app.daily_tasks.ui.fragments.StepsFragment
import app.daily_tasks.ui.fragments.recyclerTasks

/**
 * A screen's window-insets listener; [kind] picks the screen: 26 the steps screen (its app bar takes
 * the status-bar inset as top padding, its add button clears the navigation bar). The insets are
 * returned unconsumed so the other views still receive them.
 */
class InsetsListener(private val target: Any, private val kind: Int) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        when (kind) {
            // The routines screen, the same way.
            22 -> {
                val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                view.updatePadding(top = bars.top)
                val fragment = target as RoutinesFragment
                fragment.binding.recyclerTasks.updatePadding(bottom = bars.bottom)
            }
            26 -> {
                val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                view.updatePadding(top = bars.top)
                val fragment = target as StepsFragment
                fragment.binding.recyclerView.updatePadding(bottom = bars.bottom)
            }
        }
        return insets
    }
}
