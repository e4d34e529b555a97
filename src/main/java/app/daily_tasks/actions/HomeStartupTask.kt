/*
 * Decides which single startup prompt the home screen shows, checking in priority order. It first
 * checks a stored maintenance message, then a stored general in-app message, then prompts chosen
 * by launch count: a rating request, an exact-alarm permission request, or a remove-ads
 * suggestion. Messages come from fragment.preferences, and expired ones are removed from it. Flags
 * on the fragment stop each launch-count prompt from being shown twice on the same fragment
 * instance. Whatever was shown, the function always ends by starting the ad-free check job when a
 * MainActivity hosts the fragment.
 */
package app.daily_tasks.actions

import app.ads.AdFreeCheckJob
import android.os.Build
import android.os.Bundle
import app.daily_tasks.MainActivity
import app.daily_tasks.R
import app.daily_tasks.ui.fragments.HomeFragment
import app.daily_tasks.copy.SwitchActionHandler
import app.dialogs.ConfirmDialog2 as MessageDialog
import app.dialogs.RatingDialog
import java.time.LocalDateTime
import java.time.ZoneId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.daily_tasks.receivers.InAppMessage
import app.util.AdUtils
import viewmodels.LaunchCountCallback

internal suspend fun runHomeStartup(fragment: HomeFragment) {
    var inAppMessage: InAppMessage? = null
    // Set once a message dialog is shown; the remaining startup prompts are then skipped.
    var dataFound = false
    // The maintenance message is built only when all three keys are present: an identifier, an
    // expiry other than the -1 sentinel, and a text. If any is missing, nothing is shown and
    // nothing is cleared.
    val maintenanceId = fragment.preferences.getString("maintenance_identifier", null)
    if (maintenanceId != null) {
        val expiresAt = fragment.preferences.getLong("maintenance_expires_at", -1L).takeIf { it != -1L }
        if (expiresAt != null) {
            val maintenanceText = fragment.preferences.getString("maintenance_text", null)
            if (maintenanceText != null) {
                // This is built before the expiry check, so inAppMessage holds this message even
                // when it has expired. The second block reassigns it whenever no dialog was shown.
                inAppMessage = InAppMessage(
                    identifier = maintenanceId,
                    expiresAt = expiresAt,
                    cancelable = false,
                    text = maintenanceText,
                    actionText1 = fragment.getString(R.string.account),
                    action1 = "open_account",
                    dismissText = fragment.getString(R.string.ok),
                )
                // Expiry is compared in epoch seconds. With expiresAt = 1000, a current time of
                // 999 shows the dialog, while 1000 or later falls to the else branch and clears
                // the stored message.
                if (LocalDateTime.now().atZone(ZoneId.systemDefault()).toEpochSecond() < expiresAt) {
                    // The message is not cancelable, its only action is open_account, and it
                    // reuses the maintenance identifier as its own identifier.
                    val dialog = MessageDialog(
                        fragment.requireContext(),
                        inAppMessage,
                        HomeFragmentSupplier(fragment, 4),
                        NotificationActionHandler(fragment, inAppMessage, 0),
                    )
                    dialog.show()
                    // Logging is skipped when the host is not a MainActivity or its analytics
                    // instance is null; the dialog is shown either way.
                    val firebaseAnalytics = (fragment.activity as? MainActivity)?.firebaseAnalytics
                    if (firebaseAnalytics != null) {
                        val bundle = Bundle()
                        bundle.putString("identifier", maintenanceId)
                        firebaseAnalytics.logEvent("in_app_message_show", bundle)
                    }
                    dataFound = true
                } else {
                    // Resets all three maintenance keys to their absent values, so later startups
                    // skip the maintenance block until new values are written.
                    val editor = fragment.preferences.edit()
                    editor.putString("maintenance_identifier", null)
                    editor.putLong("maintenance_expires_at", -1L)
                    editor.putString("maintenance_text", null)
                    editor.apply()
                }
            }
        }
    }
    // Read only when no maintenance dialog was shown. The message needs both an identifier and an
    // expiry other than -1; every other field may be null, and cancelable defaults to true.
    if (!dataFound) {
        val prefs = fragment.preferences
        val id = prefs.getString("in_app_identifier", null)
        inAppMessage = if (id != null) {
            val expires = prefs.getLong("in_app_expires_at", -1L).takeIf { it != -1L }
            if (expires != null) {
                InAppMessage(
                    identifier = id,
                    expiresAt = expires,
                    cancelable = prefs.getBoolean("in_app_cancelable", true),
                    title = prefs.getString("in_app_title", null),
                    text = prefs.getString("in_app_text", null),
                    actionText1 = prefs.getString("in_app_action_text_1", null),
                    actionText2 = prefs.getString("in_app_action_text_2", null),
                    action1 = prefs.getString("in_app_action_1", null),
                    action2 = prefs.getString("in_app_action_2", null),
                    response1 = prefs.getString("in_app_response_1", null),
                    response2 = prefs.getString("in_app_response_2", null),
                    responseType = prefs.getString("in_app_response_type", null),
                    dismissText = prefs.getString("in_app_dismiss_text", null),
                )
            } else {
                null
            }
        } else {
            null
        }
        // The stored message is cleared in both branches. It therefore shows on at most one
        // startup before it expires, and is dropped on the first startup after expiry.
        if (inAppMessage != null) {
            if (LocalDateTime.now().atZone(ZoneId.systemDefault()).toEpochSecond() < inAppMessage.expiresAt) {
                val dialog = MessageDialog(
                    fragment.requireContext(),
                    inAppMessage,
                    null,
                    NotificationActionHandler(fragment, inAppMessage, 1),
                )
                dialog.show()
                val firebaseAnalytics = (fragment.activity as? MainActivity)?.firebaseAnalytics
                if (firebaseAnalytics != null) {
                    val bundle = Bundle()
                    bundle.putString("identifier", inAppMessage.identifier)
                    firebaseAnalytics.logEvent("in_app_message_show", bundle)
                }
                AdUtils.clearInAppMessage(fragment.preferences)
                dataFound = true
            } else {
                AdUtils.clearInAppMessage(fragment.preferences)
            }
        }
    }
    // Only the first branch whose condition holds runs, so at most one of these prompts appears
    // per startup. A stored version code other than 210 takes the slot by only storing 210.
    if (!dataFound) {
        val launchCount = fragment.appContainer.preferenceStore.sharedPreferences.getInt("launch_count", 0)
        // These are the launch counts that can trigger a prompt. For example, launch 5 can ask for
        // a rating and launch 6 can ask about exact alarms. After 25, every multiple of 3 (27, 30,
        // ...) can ask about exact alarms, while 26 and 28 cannot.
        val ratingLaunches = arrayOf(3, 5, 8, 12, 16, 20, 25)
        val exactAlarmLaunches = arrayOf(1, 6, 10, 14, 18, 22)
        when {
            // The rating prompt also needs ratingRequested unset on this fragment and
            // can_request_rating not set to false. Setting ratingRequested before showing the
            // dialog keeps the same fragment from asking twice.
            launchCount in ratingLaunches &&
                !fragment.ratingRequested &&
                fragment.appContainer.preferenceStore.sharedPreferences.getBoolean("can_request_rating", true) -> {
                val firebaseAnalytics = (fragment.activity as? MainActivity)?.firebaseAnalytics
                if (firebaseAnalytics != null) {
                    val bundle = Bundle()
                    val launchCountStr = launchCount.toString()
                    bundle.putString("launch_count", launchCountStr)
                    firebaseAnalytics.logEvent("legacy_rate", bundle)
                }
                fragment.ratingRequested = true
                val dialog = RatingDialog(
                    fragment.requireContext(),
                    HomeFragmentConsumer(fragment, 3),
                    HomeFragmentConsumer(fragment, 4),
                )
                dialog.show()
            }
            // The SDK check comes first because canScheduleExactAlarms exists only from API 31,
            // and && stops at the first false term. The prompt is skipped when exact alarms are
            // already allowed.
            Build.VERSION.SDK_INT >= 31 &&
                ((launchCount > 25 && launchCount % 3 == 0) || launchCount in exactAlarmLaunches) &&
                !fragment.exactAlarmPromptShown &&
                !fragment.appContainer.alarmManager.canScheduleExactAlarms() -> {
                fragment.exactAlarmPromptShown = true
                val title = fragment.getString(R.string.request_exact_alarms_title)
                val text = fragment.getString(R.string.request_exact_alarms_summary)
                val positive = fragment.getString(R.string.more_info)
                val negative = fragment.getString(R.string.agree)
                val message = InAppMessage(
                    identifier = "",
                    expiresAt = 0L,
                    cancelable = true,
                    title = title,
                    text = text,
                    actionText1 = positive,
                    actionText2 = null,
                    action1 = "dummy",
                    action2 = null,
                    dismissText = negative,
                )
                val dialog = MessageDialog(
                    fragment.requireContext(),
                    message,
                    LaunchCountCallback(launchCount, 3, fragment),
                    ExactAlarmPermissionListener(fragment, launchCount),
                )
                dialog.show()
            }
            // Writes 210 whenever the stored code differs, including a first run where the default
            // 0 is read. This branch shows no dialog.
            fragment.appContainer.preferenceStore.sharedPreferences.getInt("app_version_code", 0) != 210 -> {
                fragment.appContainer.preferenceStore.putInt(210, "app_version_code")
            }
            // This branch is chosen on the outer check alone. The suggestion appears only when
            // ad_free holds neither 2001 nor 1379 and the launch count is above 1; otherwise
            // startup ends with no prompt.
            !fragment.removeAdsPromptShown &&
                fragment.appContainer.preferenceStore.sharedPreferences.getBoolean("can_show_remove_ads_suggestion", true) -> {
                val adFree = fragment.appContainer.preferenceStore.sharedPreferences.getInt("ad_free", 0)
                if (adFree != 2001 && adFree != 1379 && launchCount > 1) {
                    val firebaseAnalytics = (fragment.activity as? MainActivity)?.firebaseAnalytics
                    if (firebaseAnalytics != null) {
                        val bundle = Bundle()
                        val launchCountStr = launchCount.toString()
                        bundle.putString("launch_count", launchCountStr)
                        firebaseAnalytics.logEvent("remove_ads_suggestion", bundle)
                    }
                    fragment.removeAdsPromptShown = true
                    val title = fragment.getString(R.string.did_you_know)
                    val text = fragment.getString(R.string.ad_free_summary)
                    val positive = fragment.getString(R.string.buy)
                    val negative = fragment.getString(R.string.cancel)
                    val message = InAppMessage(
                        identifier = "",
                        expiresAt = 0L,
                        cancelable = true,
                        title = title,
                        text = text,
                        actionText1 = positive,
                        actionText2 = null,
                        action1 = "dummy",
                        action2 = null,
                        dismissText = negative,
                    )
                    val dialog = MessageDialog(
                        fragment.requireContext(),
                        message,
                        HomeFragmentSupplier(fragment, 3),
                        { button, action -> SwitchActionHandler(fragment, 2)(button, action) },
                    )
                    dialog.show()
                }
            }
        }
    }
    // Runs after every path above, whether or not a dialog appeared, and only when a MainActivity
    // hosts the fragment. The job runs on Dispatchers.Default in a scope created just for it.
    val activity = fragment.activity as? MainActivity
    if (activity != null) {
        CoroutineScope(Dispatchers.Default).launch(block = AdFreeCheckJob(activity))
    }
}
