/*
 * A Runnable that runs one of two deferred actions chosen by kind: kind 0 follows a swipe-dismiss
 * drag frame by frame, and kind 1 passes a lifecycle event to a registry once.
 */
package behavior

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import android.view.View
import com.google.android.material.behavior.SwipeDismissBehavior

class EventRunnable private constructor(
    val kind: Int,
    val target: Any,
    val payload: Any,
    var handled: Boolean,
) : Runnable {
    /**
     * For kind 0, the handled field stores the dismiss flag.
     */
    constructor(swipeDismissBehavior: SwipeDismissBehavior<*>, view: View, dismiss: Boolean) : this(0, view, swipeDismissBehavior, dismiss)

    constructor(lifecycleRegistry: LifecycleRegistry, event: Lifecycle.Event) : this(1, lifecycleRegistry, event, false)

    override fun run() {
        when (kind) {
            0 -> {
                val swipeDismissBehavior = payload as SwipeDismissBehavior<*>
                val viewDragHelper = swipeDismissBehavior.viewDragHelper
                val view = target as View
                // While f() returns true, the runnable reposts itself for the next animation
                // frame; after that, onDismiss fires only if dismiss was true.
                if (viewDragHelper?.f() == true) {
                    view.postOnAnimation(this)
                } else if (handled) {
                    swipeDismissBehavior.listener?.onDismiss(view)
                }
            }
            else -> {
                // Setting handled turns any later run into a no-op.
                if (!handled) {
                    val path = target as LifecycleRegistry
                    path.handleLifecycleEvent(payload as Lifecycle.Event)
                    handled = true
                }
            }
        }
    }
}
