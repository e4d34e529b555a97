/*
 * Opens the new-task bottom sheet when an add button is tapped, choosing a routines or a space
 * flavour by kind. The host fragment supplies the navigation controller, and weekStart and
 * timeFormat are passed through unchanged as sheet arguments.
 */
package app.daily_tasks.actions

import app.daily_tasks.R
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.daily_tasks.ui.fragments.RoutinesFragment
import app.daily_tasks.ui.fragments.SpaceFragment

class AddTaskClickListener(
    private val host: Fragment, private val weekStart: Int,
    private val timeFormat: Int, private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Kind 0 expects a RoutinesFragment host; every other kind expects a SpaceFragment host. A
        // mismatched host makes the cast throw ClassCastException.
        when (kind) {
            0 -> {
                val navController = (host as RoutinesFragment).findNavController()
                val destination = navController.currentDestination
                // Navigating only while the host is the current destination drops a second quick
                // tap, because by then the destination has already changed and the action id would
                // no longer resolve.
                if (destination != null && destination.id == R.id.routinesFragment) {
                    navController.navigate(
                        R.id.action_routinesFragment_to_newTaskBottomSheet,
                        Bundle().apply {
                            // A null date leaves the sheet without a preset day.
                            putString("date", null)
                            // The taskType value is the only argument that differs between the
                            // branches: 2 here, 3 for the space branch.
                            putInt("taskType", 2)
                            putInt("weekStart", weekStart)
                            putInt("timeFormat", timeFormat)
                        }
                    )
                }
            }
            // The SpaceFragment kind
            else -> {
                val navController = (host as SpaceFragment).findNavController()
                val destination = navController.currentDestination
                if (destination != null && destination.id == R.id.spaceFragment) {
                    navController.navigate(
                        R.id.action_spaceFragment_to_newTaskBottomSheet,
                        Bundle().apply {
                            putString("date", null)
                            putInt("taskType", 3)
                            putInt("weekStart", weekStart)
                            putInt("timeFormat", timeFormat)
                        }
                    )
                }
            }
        }
    }
}
