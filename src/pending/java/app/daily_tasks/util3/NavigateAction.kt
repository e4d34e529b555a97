/*
 * Callback run with an entry: it marks the shared flag and navigates to the fixed destination with
 * the given args and that entry, dropping no entries.
 */
package app.daily_tasks.util3

import android.os.Bundle
import kotlin.jvm.internal.Ref
import navigation.NavDestination
import navigation.ViewModelHolder

class NavigateAction(
    val changed: Ref.BooleanRef,
    val navigator: NavController,
    val destination: NavDestination,
    val args: Bundle?
) : (ViewModelHolder) -> Unit {
    override fun invoke(entry: ViewModelHolder) {
        changed.element = true
        navigator.navigate(
            destination,
            args,
            entry,
            emptyList()
        )
    }
}
