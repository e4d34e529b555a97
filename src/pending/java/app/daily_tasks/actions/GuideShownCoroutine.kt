/*
 * Finishes the quick guide. It shows tips, records in prefs that the guide was shown, and sets
 * analytics user properties for reminders, language and screen size. It may subscribe to one
 * random channel, then navigates up.
 */
package app.daily_tasks.actions

import app.daily_tasks.MainActivity
import app.daily_tasks.ui.fragments.GuideFragment
import app.messaging.ChannelFactory
import app.navigation.NavigationHelper
import java.time.DayOfWeek

internal suspend fun GuideFragment.showGuideAndTrack() {
    showTips()
    viewModel.prefsRepository.putBoolean("quick_guide_shown", true)

    val activity = activity as? MainActivity
    activity?.run {
        firebaseAnalytics?.setUserProperty("task_reminder", "on")
        logBatteryOptimization(null)
        logWeekStartFormat(DayOfWeek.MONDAY.value, 1)
        firebaseAnalytics?.setUserProperty("language", "en")
        val scale = resources.configuration
        // This gives, for example, "411×891", in dp.
        val screens = "${scale.screenWidthDp}×${scale.screenHeightDp}"
        firebaseAnalytics?.setUserProperty("screen_size", screens)
        // The branches are tried in order. This yields roughly 1/10 "one_tenth", 3/10 "one_third",
        // 3/10 "half", and 3/10 no subscription.
        when {
            (1..10).random() == 1 -> ChannelFactory.getInstance().subscribe("random_one_tenth")
            (1..3).random() == 1 -> ChannelFactory.getInstance().subscribe("random_one_third")
            (1..2).random() == 1 -> ChannelFactory.getInstance().subscribe("random_half")
        }
    }

    NavigationHelper.navigatorFor(this).navigateUp()
}
