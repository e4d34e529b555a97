package routines

import androidx.fragment.app.Fragment

/**
 * What the routines list's rows need from their screen: the week start and time format the task
 * sheet opens with, and the screen itself ([fragment], also read as [generatedComponent]) whose view model
 * and nav controller the row actions use.
 */
class RoutinesActionListener(val routineTaskId: Int, val timeFormat: Int, val fragment: Fragment) {
    val generatedComponent: Fragment
        get() = fragment
}
