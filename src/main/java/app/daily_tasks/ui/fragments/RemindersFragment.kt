/*
 * Runs the reminder settings screen. It inflates fragment_reminders, gives each settings row a
 * RemindersClickListener kind, and keeps the toggle switch in step with the view model's
 * task-reminder preference. While the view exists, it collects the view model's loading state. The
 * permission launcher must be registered in onCreate before requestPermission can use it;
 * isPermissionGranted reads the current notification state.
 */
package app.daily_tasks.ui.fragments

import android.Manifest
import android.app.ActivityManager
import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.daily_tasks.MainActivity
import app.daily_tasks.R
import app.daily_tasks.actions.ReminderSettingsSupplier
import app.daily_tasks.actions.RemindersClickListener
import app.daily_tasks.actions.RemindersProgressCollector
import app.daily_tasks.copy.ClickHandler
import app.daily_tasks.databinding.MainScreenBindingImpl
import app.dialogs.DelayedMessageDialog
import app.sync.AlarmViewModel2
import base.BaseFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Reminder settings: task reminders on or off (`task_reminder`, read by the reminder code), and the
 * system permissions reminders depend on (battery optimisation, notifications, exact alarms,
 * background restriction), each row through [RemindersClickListener]. The reminders row asks before
 * turning them off ([ClickHandler] kind 12); the switch's change writes the setting.
 */
class RemindersFragment : BaseFragment() {
    lateinit var binding: MainScreenBindingImpl
    val viewModel: AlarmViewModel2 by viewModels()
    /**
     * Built on first read by ReminderSettingsSupplier kind 2 and cast; every later read returns
     * the same dialog.
     */
    val messageDialog: Lazy<DelayedMessageDialog> =
        lazy { ReminderSettingsSupplier(this, 2).invoke() as DelayedMessageDialog }
    /**
     * Looked up again on each read through requireContext, so it throws while the fragment is
     * detached.
     */
    val powerManager: PowerManager
        get() = requireContext().getSystemService(Context.POWER_SERVICE) as PowerManager
    /**
     * No system lookup here: this is the view model's own AlarmManager.
     */
    val alarmManager: AlarmManager
        get() = viewModel.alarmManager
    /**
     * Looked up again on each read through requireContext, so it throws while the fragment is
     * detached.
     */
    val activityManager: ActivityManager
        get() = requireContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    private lateinit var permissionLauncher: ActivityResultLauncher<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration has to happen in onCreate, because the Activity Result API throws when a
        // fragment registers after it is created. The callback is empty, so the grant or denial
        // result is ignored here.
        permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = Y.e_2.S(inflater, R.layout.fragment_reminders, container, false, null)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Ties bound data to the view's lifecycle, so updates stop at onDestroyView rather than
        // when the fragment is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        // Kinds 0 to 5 select the action of each row; the toolbar's back arrow is kind 1.
        binding.toolbar.setNavigationOnClickListener(RemindersClickListener(this, 1))
        binding.contentLayout.setOnClickListener(RemindersClickListener(this, 0))
        binding.buttonRow.setOnClickListener(RemindersClickListener(this, 2))
        binding.footerLayout.setOnClickListener(RemindersClickListener(this, 3))
        binding.bottomLayout.setOnClickListener(RemindersClickListener(this, 4))
        binding.headerLayout.setOnClickListener(RemindersClickListener(this, 5))
        binding.emptyLayout.setOnClickListener(ClickHandler(12, binding, this))
        // Set before the listener is attached, so this first check does not call setTaskReminder.
        binding.toggleSwitch.isChecked = viewModel.prefsRepository.isTaskReminder()
        // The comparison skips the write when the switch is set to the value already stored, for
        // example when it is set back programmatically.
        binding.toggleSwitch.setOnCheckedChangeListener { _, checked ->
            if (checked != viewModel.prefsRepository.isTaskReminder()) viewModel.setTaskReminder(checked)
        }
        // collectLatest cancels the collector's work on an older state when a new one arrives; the
        // view lifecycle scope ends the collection with the view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.loadingState.collectLatest(RemindersProgressCollector(this@RemindersFragment))
        }
    }

    override fun onResume() {
        super.onResume()
        (activity as? MainActivity)?.logScreenView(-1, "RemindersFragment")
    }

    /**
     * True only while the app may post notifications: on API 33 and above this needs the runtime
     * permission, and below it the user's app-level switch.
     */
    fun isPermissionGranted(): Boolean = NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()

    /** Notifications: the runtime permission from API 33, the app's notification settings below it. */
    fun requestPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        } else {
            // Below API 33 there is no runtime permission, so the user goes to the system
            // notification page; EXTRA_APP_PACKAGE picks this app's page.
            startActivity(
                Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, requireContext().packageName)
            )
        }
    }
}
