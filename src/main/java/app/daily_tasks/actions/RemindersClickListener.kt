/*
 * Handles taps on the reminder settings screen, chosen by index: battery optimization, navigating
 * up, the permission request, the permission check, exact alarms, and background restriction. Most
 * options first check the current system state. If the setting is already in place, they only show
 * a snackbar anchored to viewSnackbarAnchor. Otherwise they open a ConfirmDialog with a
 * ReminderSettingsSupplier callback, ask the fragment to request the permission, or open a system
 * settings screen.
 */
package app.daily_tasks.actions

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.SpannedString
import android.view.View
import app.daily_tasks.R
import app.daily_tasks.ui.fragments.RemindersFragment
import app.daily_tasks.util2.AppUtils
import app.logging.ErrorReporter
import app.dialogs.ConfirmDialog
import u3.e_2

class RemindersClickListener(val fragment: RemindersFragment, val index: Int) : View.OnClickListener {
    override fun onClick(v: View) { when(index){
        0->{
            val packageName = fragment.requireContext().packageName
            // An app that is already exempt has nothing to grant, so it only gets a snackbar.
            if(fragment.powerManager.isIgnoringBatteryOptimizations(packageName)){
                AppUtils.showSnackbar(
                    fragment.binding.root,
                    fragment.getString(R.string.notifications_not_muted),
                    fragment.binding.viewSnackbarAnchor
                )
            }else{
                ConfirmDialog(
                    fragment.requireContext(),
                    null,
                    text = SpannedString.valueOf(fragment.getString(R.string.we_need_battery_exemption)),
                    positiveAction = fragment.getString(R.string.grant),
                    callback = ReminderSettingsSupplier(fragment, 1)
                ).show()
            }
        }
        1->e_2.r(fragment).navigateUp()
        // Index 2 requests the permission without checking, while index 3 checks
        // isPermissionGranted first.
        2->fragment.requestPermission()
        3->if(fragment.isPermissionGranted()){
            AppUtils.showSnackbar(
                fragment.binding.root,
                fragment.getString(R.string.drawing_over_disallowed),
                fragment.binding.viewSnackbarAnchor
            )
        }else fragment.requestPermission()
        // canScheduleExactAlarms exists only from API 31, so older devices get a snackbar
        // formatted with 12.
        4->if(Build.VERSION.SDK_INT<31){
            AppUtils.showSnackbar(
                fragment.binding.root,
                fragment.getString(R.string.not_available_below_android, 12),
                fragment.binding.viewSnackbarAnchor
            )
        }else {
            if(fragment.alarmManager.canScheduleExactAlarms()){
                AppUtils.showSnackbar(
                    fragment.binding.root,
                    fragment.getString(R.string.exact_reminders_allowed),
                    fragment.binding.viewSnackbarAnchor
                )
            }else try {
                // The exact-alarm settings screen is opened for this package through a "package"
                // URI.
                fragment.startActivity(Intent().apply {
                    action = Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM;
                    data = Uri.fromParts("package", fragment.requireContext().packageName, null);
                })
            } catch (e: Throwable) {
                // A failure to start the settings screen is reported instead of escaping from the
                // click handler.
                ErrorReporter.getInstance().report(e)
            }
        }
        else->if(Build.VERSION.SDK_INT<28){
            AppUtils.showSnackbar(
                fragment.binding.root,
                fragment.getString(R.string.not_available_below_android, 9),
                fragment.binding.viewSnackbarAnchor
            )
        }else {
            // SDK_INT is already at least 28 inside this branch, so only the
            // isBackgroundRestricted arm can run.
            val isRestricted = if(Build.VERSION.SDK_INT<28) false else fragment.activityManager.isBackgroundRestricted
            // Only a restricted app is asked to lift the restriction; an unrestricted app gets a
            // snackbar.
            if(isRestricted){
                ConfirmDialog(
                    fragment.requireContext(),
                    null,
                    text = SpannedString.valueOf(fragment.getString(R.string.we_need_bg_network_usage)),
                    positiveAction = fragment.getString(R.string.grant),
                    callback = ReminderSettingsSupplier(fragment, 0)
                ).show()
            }else {
                AppUtils.showSnackbar(
                    fragment.binding.root,
                    fragment.getString(R.string.app_not_restricted),
                    fragment.binding.viewSnackbarAnchor
                )
            }
        }
    }

    }

}
