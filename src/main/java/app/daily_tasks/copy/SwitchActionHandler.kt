/*
 * Routes taps on a screen's action controls to that screen. The kind fixed at construction picks
 * the screen type, and p1 carries a numeric action id. For the bottom sheets and the input
 * controller, p2 must be the tapped View, which anchors popups; the home fragment ignores p2.
 * Every branch returns Unit, and an action id a branch does not list does nothing.
 */
package app.daily_tasks.copy

import android.view.View
import android.os.Bundle
import androidx.navigation.fragment.findNavController
import app.daily_tasks.MainActivity
import app.daily_tasks.R
import app.daily_tasks.ui.fragments.HomeFragment
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import app.daily_tasks.ui.bottomsheets.NewTaskBottomSheet
import app.daily_tasks.ui.bottomsheets.StepBottomSheet
import controller.InputController

// Two-argument callback whose behaviour is selected by kind; target is the object it acts on. The
// kinds whose screens are not in the build yet wait in src/pending/java (same path).
class SwitchActionHandler(
    val target: Any?,
    val kind: Int
) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Each branch casts target and its arguments without checking, so a kind paired with the
        // wrong target or argument types throws ClassCastException at the cast.
        when (kind) {
            0 -> {
                val actionId = p1 as Int
                val anchorView = p2 as View
                target as NewTaskBottomSheet
                when (actionId) {
                    1 -> {
                        target.showTimePicker()
                    }

                    2 -> {
                        target.showRecurrenceDialog()
                    }

                    3 -> {
                        // The continuation runs in the view's lifecycle scope, so it is cancelled
                        // if the sheet's view is destroyed before it finishes.
                        target.viewLifecycleOwner.lifecycleScope.launch {
                            NewTaskViewContinuation(target, anchorView).run()
                        }
                    }

                    4 -> {
                        target.showPopupMenu(anchorView, true)
                    }
                }

                return Unit
            }

            1 -> {
                val actionId = p1 as Int
                val anchorView = p2 as View
                target as StepBottomSheet
                // This sheet handles only actions 1 and 4; ids 2 and 3 fall to the empty else
                // branch.
                when (actionId) {
                    1 -> {
                        target.showTimePicker()
                    }

                    4 -> {
                        target.showPopup(anchorView, true)
                    }

                    else -> {}
                }

                return Unit
            }

            2 -> {
                val actionId = p1 as Int
                target as HomeFragment
                if (actionId == 1) {
                    // Track analytics
                    val activity = target.activity as? MainActivity
                    // The event is logged on every action 1, including when the navigation below
                    // is skipped.
                    activity?.firebaseAnalytics?.logEvent("remove_ads_suggestion_action",
                        Bundle().apply { putString("identifier", "more_info") },
                    )

                    val navController = target.findNavController()
                    val currentDestination = navController.currentDestination

                    // Navigate only while the expected destination is current
                    if (currentDestination?.id == R.id.homeFragment) {
                        val bundle = Bundle().apply {
                            putString(
                                "openAction",
                                "app.daily_tasks.NOTIFICATION_OPEN_REMOVE_ADS"
                            )
                        }
                        // A repeated tap, made after the first tap has already left the home
                        // destination, fails the check above and does not open the info screen a
                        // second time.
                        navController.navigate(R.id.action_global_to_infoFragment, bundle)
                    }
                }
                return Unit
            }

            else -> {
                // This branch catches every kind other than 0, 1 and 2. Action ids 1 to 4 become
                // onAction codes 5 to 8, and only codes 7 and 8 receive the anchor view.
                val actionId = p1 as Int
                val anchorView = p2 as View
                target as InputController
                val callbacks = target.callbacks
                when (actionId) {
                    1 -> {
                        callbacks.onAction(5, null, true)
                    }

                    2 -> {
                        callbacks.onAction(6, null, true)
                    }

                    3 -> {
                        callbacks.onAction(7, anchorView, true)
                    }

                    4 -> {
                        callbacks.onAction(8, anchorView, true)
                    }

                    else -> {}
                }

                return Unit
            }
        }
        return Unit
    }
}
