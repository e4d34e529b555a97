package app.dialogs

// Kinds of DispatchingCallback left out of the build; the class is in src/main/java (same path). Move a kind's
// branch there (with the imports and private members it needs) once its screen compiles.

import app.daily_tasks.AppWidgetSettingsActivity
import app.daily_tasks.ui.fragments.HomeFragment
import dates.DateUtils
import java.time.LocalDate
import java.util.ConcurrentModificationException

/**
 * Page callback whose behaviour depends on [kind]: 0 updates a [MonthPickerDialog],
 * 1 updates a [HomeFragment], 2 forwards every event to the callbacks in [target],
 * anything else stores the selected page in the widget settings.
 */
class DispatchingCallback : f1.i {
    val target: Any
    val kind: Int

    override fun c(position: Int) {
        when (kind) {
            // kinds 0 (the month picker) and 1 (home's month pager) are in src/main/java.
            2 -> {
                try {
                    // Forwards to each listener in list order. A ConcurrentModificationException thrown
                    // during dispatch is rethrown as IllegalStateException with it as the cause.
                    val callbacks = target as ArrayList<*>
                    for (callback in callbacks)
                        (callback as f1.i).c(position)
                } catch (e: ConcurrentModificationException) {
                    throw IllegalStateException(
                        "Adding and removing callbacks during dispatch to callbacks is not supported",
                        e
                    )
                }
            }
        }
    }

    override fun b(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
        // Only kind 2 forwards this event. Every other kind ignores it.
        when (kind) {
            2 -> {
                try {
                    val callbacks = target as ArrayList<*>
                    for (callback in callbacks)
                        (callback as f1.i).b(
                            position, positionOffset, positionOffsetPixels
                        )
                } catch (e: ConcurrentModificationException) {
                    throw IllegalStateException(
                        "Adding and removing callbacks during dispatch to callbacks is not supported",
                        e
                    )
                }
            }
        }
    }

    override fun a(state: Int) {
        // As in b, only kind 2 forwards state changes.
        when (kind) {
            2 -> {
                try {
                    val callbacks = target as ArrayList<*>
                    for (callback in callbacks)
                        (callback as f1.i).a(state)
                } catch (e: ConcurrentModificationException) {
                    throw IllegalStateException(
                        "Adding and removing callbacks during dispatch to callbacks is not supported",
                        e
                    )
                }
            }
        }
    }

    /**
     * Builds a kind-2 dispatcher over an empty list. Callbacks added to target receive every
     * event, in list order.
     */
    constructor() {
        kind = 2
        target = ArrayList<Any>(3)
    }

    constructor(target: Any, kind: Int) {
        this.kind = kind
        this.target = target
    }
}
