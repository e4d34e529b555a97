/*
 * Carries out the button of an in-app message shown on the home screen. Every press is first
 * logged with the message identifier and button id, then the action string picks what happens:
 * navigating to settings with an open action, a share dialog, showing the message's reply, or
 * opening a web link. Kind 0 supports only the account action; every other kind supports the full
 * set.
 */
package app.daily_tasks.actions

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannedString
import android.util.Patterns
import androidx.navigation.fragment.findNavController
import app.callbacks.DialogAction
import app.daily_tasks.ui.fragments.fabAdd
import app.client.UiActionCallback
import app.daily_tasks.MainActivity
import app.daily_tasks.R
import app.daily_tasks.receivers.InAppMessage
import app.daily_tasks.ui.fragments.HomeFragment
import app.dialogs.ConfirmDialog
import app.dialogs.TextInputDialog
import app.reporting.ErrorReporter
import app.snackbar.makeStyledSnackbar
import app.utils.AppUtils

/**
 * Kind selects the supported action set; notification supplies the identifier and reply texts used
 * below.
 */
internal class NotificationActionHandler(
    private val fragment: HomeFragment,
    private val notification: InAppMessage,
    private val kind: Int
) :
    Function2<Int, String, Unit> {
    override fun invoke(btnId: Int, action: String) {
        when (kind) {
            0 -> {
                (fragment.activity as? MainActivity)?.apply {
                    // The identifier joins message and button, so message "welcome" with button 2
                    // logs "welcome_2". Logging is skipped when the host is not a MainActivity or
                    // its analytics is null.
                    firebaseAnalytics?.logEvent("message_action",
                        Bundle().apply {
                            putString(
                                "identifier", (notification.identifier
                                        + "_"
                                        + btnId)
                            )
                        },
                    )
                }
                // Kind 0 ignores every action except "open_account".
                when (action) {
                    "open_account" -> {
                        val navController = fragment.findNavController()
                        val destination = navController.currentDestination
                        // Navigating only from destination R.id.homeFragment means a tap made while
                        // another screen is current is ignored instead of making navigate throw.
                        if (destination != null && destination.id == R.id.homeFragment) {
                            navController.navigate(
                                R.id.action_global_settingsFragment,
                                Bundle().apply {
                                    putString("openAction", "app.daily_tasks.NOTIFICATION_OPEN_ACCOUNT")
                                }
                            )
                        }
                    }
                }
            }

            else -> {
                (fragment.activity as? MainActivity)?.apply {
                    firebaseAnalytics?.logEvent("message_action",
                        Bundle().apply {
                            putString(
                                "identifier", (notification.identifier
                                        + "_"
                                        + btnId)
                            )
                        },
                    )
                }
                when (action) {
                    "share_app" -> {
                        // The share text is built once and used both as the dialog's starting text
                        // and as the text handed to the callback.
                        val shareMessage = AppUtils.getShareMessage(fragment.requireContext())
                        TextInputDialog(
                            fragment.requireContext(),
                            fragment.getString(R.string.text_share),
                            fragment.getString(R.string.share_app_edit_hint),
                            shareMessage,
                            fragment.getString(R.string.button_share),
                            { UiActionCallback(fragment, shareMessage, 5)(it) }
                        ).show()
                    }

                    "open_remove_ads" -> {
                        val navController = fragment.findNavController()
                        val destination = navController.currentDestination
                        // The same current-destination guard as for the account action keeps a
                        // stale tap from navigating away from another screen.
                        if (destination != null && destination.id == R.id.homeFragment) {
                            navController.navigate(
                                R.id.action_global_settingsFragment,
                                Bundle().apply {
                                    putString("openAction", "app.daily_tasks.NOTIFICATION_OPEN_REMOVE_ADS")
                                }
                            )
                        }
                    }

                    "open_account" -> {
                        val navController = fragment.findNavController()
                        val destination = navController.currentDestination
                        if (destination != null && destination.id == R.id.homeFragment) {
                            navController.navigate(
                                R.id.action_global_settingsFragment,
                                Bundle().apply {
                                    putString("openAction", "app.daily_tasks.NOTIFICATION_OPEN_ACCOUNT")
                                }
                            )
                        }
                    }

                    "launch_app", "dismiss" -> {
                        // Button 1 shows response1; any other button id shows response2.
                        val response = if (btnId == 1) {
                            notification.response1
                        } else {
                            notification.response2
                        }
                        // A null response means the button just closes the message with nothing
                        // shown.
                        response?.let {
                            // Only the exact type "transient" gets a short-lived snackbar, shown
                            // for 5000 ms and anchored to the add button so it appears above it;
                            // any other type, null included, gets a dialog that must be dismissed.
                            if (notification.responseType == "transient") {
                                makeStyledSnackbar(
                                    fragment.binding.root,
                                    it,
                                    5000,
                                    fragment.binding.fabAdd
                                ).show()
                            } else {
                                // The dialog has no title and a single OK button.
                                ConfirmDialog(
                                    fragment.requireContext(),
                                    null,
                                    SpannedString.valueOf(it),
                                    fragment.getString(R.string.button_ok),
                                    DialogAction(1)
                                ).show()
                            }
                        }
                    }

                    else -> {
                        // Any other action is treated as a link to open
                        if (Patterns.WEB_URL.matcher(action).matches()) {
                            // An action that does not match the web URL pattern is ignored without
                            // any feedback.
                            try {
                                fragment.requireContext().startActivity(
                                    Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse(action)
                                    )
                                )
                            } catch (errNav: Throwable) {
                                // A failed launch, for example when no app can open the link, is
                                // recorded instead of crashing.
                                ErrorReporter.reporter().record(errNav)
                            }
                        }
                    }
                }
            }
        }
    }

}
