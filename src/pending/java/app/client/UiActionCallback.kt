/*
 * Runs one of several screen actions, chosen by kind, with first and second fixed at construction
 * and driver passed on each call. Kinds 0, 4 and 6 through 13 are handled. Each branch casts its
 * fields to fixed types, so building a callback with the wrong objects makes invoke fail on the
 * cast. Kind 0 returns a list of dates and kind 13 a back-stack value or null; the other kinds
 * return Unit.
 */
package app.client

// Kinds of UiActionCallback left out of the build; the class is in src/main/java (same path). Move a kind's
// branch there (with the imports it needs) once its screen compiles.

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import android.app.AlarmManager
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptionsBuilder
import androidx.sqlite.SQLiteConnection
import app.daily_tasks.actions.StepsReorderJob
import app.alarms.AlarmOp
import app.alarms.ScheduleAlarmOp
import app.anim.CalendarAdapter
import app.anim.CalendarDayViewHolder
import app.daily_tasks.MainActivity
import app.daily_tasks.PostponeActivity
import app.daily_tasks.R
import app.daily_tasks.ui.ThemeColorView
import app.daily_tasks.ui.bottomsheets.CategoriesBottomSheet
import app.daily_tasks.ui.bottomsheets.PendingRoutinesBottomSheet
import app.daily_tasks.ui.fragments.AppThemeFragment
import app.daily_tasks.ui.fragments.HomeFragment
import app.daily_tasks.ui.fragments.SettingsFragment
import app.daily_tasks.ui.fragments.StepsFragment
import app.daily_tasks.databinding.RepeatFormBindingBase
import app.dates.DateUtils
import app.dialogs.ConfirmDialog
import app.dialogs.RepeatDialog
import app.daily_tasks.copy.ActionRunner
import app.daily_tasks.copy.CategoriesActionHandler
import D1.Category
import D1.RTask
import app.scheduling.AlarmScheduler
import app.util.AppUtils
import com.google.firebase.analytics.FirebaseAnalytics
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlin.jvm.internal.Ref

/** Callback shared by several screens; [kind] selects which action runs. */
class UiActionCallback : (Any?) -> Any? {
    val kind: Int
    val first: Any?
    val second: Any?
    constructor(kind: Int, first: Any?, second: Any?) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    /**
     * Stores title as first and fragment as second.
     */
    constructor(fragment: Fragment, title: String, kind: Int) : this(kind, title, fragment)

    override fun invoke(driver: Any?): Any? {
        return when (this.kind) {
            7 -> {
                val index = driver as Int
                val fragment = first as StepsFragment
                // The job is launched in the view's lifecycle scope, so it is cancelled when the
                // fragment's view is destroyed; it receives the list in second and the index from
                // driver.
                fragment.viewLifecycleOwner.lifecycleScope.launch(block = StepsReorderJob(fragment, second as ArrayList<*>, index, null))
                Unit
            }

            6 -> {
                val shareText = driver as String
                val fragment = second as SettingsFragment
                // Analytics is logged only when the parent activity is a MainActivity with a
                // non-null firebaseAnalytics; the share intent is sent either way.
                var analytics: FirebaseAnalytics? = null
                val parentActivity = fragment.l()
                if (parentActivity is MainActivity) analytics = parentActivity.firebaseAnalytics
                if (analytics != null) {
                    val params = Bundle()
                    params.putString("origin", "settings_fragment")
                    // "true" when shareText differs from the text in first, otherwise "false".
                    val changed = ((first as String) != shareText).toString()
                    params.putString("changed", changed)
                    analytics.a(params, "share_app")
                }
                // A failure to start the chooser is caught and reported rather than thrown.
                try {
                    val send = Intent("android.intent.action.SEND")
                    send.setType("text/plain")
                    send.putExtra("android.intent.extra.TEXT", shareText)
                    fragment.startActivity(Intent.createChooser(send, null))
                } catch (exception: Throwable) {
                    s3.b_2.w().a(exception)
                }
                Unit
            }

            4 -> {
                val on = driver as Boolean
                // The view is read through an ObjectRef at call time, so it sees whatever view was
                // assigned after this callback was built; a null view is skipped.
                val circularView = second as Ref.ObjectRef<ThemeColorView?>
                // true applies the theme and resets the view's color; false runs the view's
                // animator backwards, if it has one.
                if (on) {
                    (first as AppThemeFragment).applyTheme(false)
                    circularView.element?.run { applyColor(null) }
                } else {
                    circularView.element?.run {
                        animator?.reverse()
                    }
                }
                Unit
            }

            13 -> {
                val backStackEntry = driver as w0.k_2
                val destination = backStackEntry.b
                // Returns null when the entry has no destination or navigator.c gives no target.
                // It returns the entry itself when the target is its own destination, and
                // otherwise the value built by navigator.b().b for the target.
                if (destination != null) {
                    val arguments = backStackEntry.o
                    val navigator = first as w0.N_2
                    val target = navigator.c(destination, arguments.a(), second as w0.D_2?)
                    if (target != null) {
                        return if (target == destination) backStackEntry else navigator.b().b(target, target.b(arguments.a()))
                    }
                }
                null
            }

            0 -> {
                val datePattern = first as String
                val connection = driver as SQLiteConnection
                // Collects each distinct date of non-deleted tasks that match the LIKE pattern in
                // first, parsing each as yyyy-MM-dd. A stored value in any other form makes parse
                // throw. The statement is closed in finally on both paths.
                val statement = connection.prepare("SELECT DISTINCT date FROM tasks WHERE date LIKE ? AND deleted = 0")
                try {
                    statement.bindText(1, datePattern)
                    val list = ArrayList<LocalDate>()
                    while (statement.step()) {
                        val value = statement.getText(0)
                        list.add(LocalDate.parse(value, DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.ENGLISH)))
                    }
                    list
                } finally {
                    statement.close()
                }
            }

            11 -> {
                // Only ScheduleAlarmOp requests a postponed exact alarm with its time; any other
                // AlarmOp does nothing.
                when (val alarmOp = driver as AlarmOp) {
                    is ScheduleAlarmOp -> AlarmScheduler.requestPostponeExactAlarm(
                        first as AlarmManager,
                        (second as PostponeActivity).applicationContext,
                        alarmOp.time
                    )
                }
                Unit
            }

            12 -> {
                val options = driver as NavOptionsBuilder
                // Both animations are set before any popUpTo is added, so a destination that is
                // not a graph gets only this.
                options.anim {
                    enter = 0
                    exit = 0
                }
                val destination = first as NavDestination
                // Only a NavGraph destination can trigger the pop. Here hierarchy yields the graph
                // and its parents, and the pop is inclusive, so the start destination itself is
                // removed as well.
                if (destination is NavGraph) {
                    val navController = second as NavController
                    // Pop to the start destination unless the current screen already sits inside this graph.
                    if (destination.hierarchy.none { it == navController.currentDestination?.parent }) {
                        options.popUpTo(navController.graph.findStartDestination().id) {
                            inclusive = true
                        }
                    }
                }
                Unit
            }

            // Passes driver to the optional callback in first, then to the required one in second;
            // a null first is skipped.
            8 -> {
                (first as ((Any?) -> Any?)?)?.invoke(driver)
                (second as (Any?) -> Any?).invoke(driver)
                Unit
            }

            // Calls removeCallbacks with the Runnable in second on the c field of first.
            9 -> {
                (first as f7.d_2).c.removeCallbacks(second as Runnable)
                Unit
            }

            // Calls b with null on the object in first; driver is ignored.
            10 -> {
                (first as n7.d_2).b(null)
                Unit
            }

            // The calendar-day branch (else, used as kind 14 by CalendarAdapter) is in src/main/java.
        }
    }
}
