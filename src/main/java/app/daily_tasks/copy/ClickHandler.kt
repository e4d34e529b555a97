package app.daily_tasks.copy

import android.view.View
import androidx.lifecycle.viewModelScope
import app.daily_tasks.ui.fragments.RoutinesFragment
import app.sync.RoutineTaskUpdate
import D1.RTask
import kotlinx.coroutines.launch

/**
 * Click listener that runs the action selected by [kind] on [target] and [argument]. The kinds
 * whose screens are not in the build yet wait in src/pending/java (same path).
 */
class ClickHandler(
    val kind: Int,
    val target: Any,
    val argument: Any,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            14 -> {
                val vm = (target as RoutinesFragment).viewModel
                val taskId = (argument as RTask).taskId
                vm.viewModelScope.launch { RoutineTaskUpdate(vm, taskId, false).run() }
            }
            // issue 9: a row of the pending-routines list hands its routine to the row listener.
            29 -> {
                val holder = target as app.ui.holders.ClickViewHolder
                holder.onClicked.invoke(argument)
            }
        }
    }
}
