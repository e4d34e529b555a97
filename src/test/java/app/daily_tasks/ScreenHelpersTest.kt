/*
 * Drives MainActivity under Robolectric to check screen behaviour: the native ad header above the
 * steps and routines rows, the exact-alarm prompt's settings intent, dragging and swiping home's
 * task rows, month paging, and the track cut-out around the add button. Each test starts from what
 * clear() leaves: empty tables, a "data" store set so the next start skips the guide and today's
 * daily work, and emptied purchase and consent stores. Tasks are seeded through AppUtils and the
 * DAOs on the IO dispatcher before the activity is built. Screens are reached through the
 * NavHostFragment's controller, with host() and firstRow() used to find the current fragment and
 * lay out its list so view holders exist.
 */
package app.daily_tasks

import D1.RTask
import D1.Step
import D1.Task
import android.content.Context
import android.os.Looper
import android.provider.Settings
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.ui.holders.ItemViewHolder
import androidx.recyclerview.widget.ItemTouchHelper
import app.anim.NativeAdViewHolder
import app.ui.adapters.AdsConsentStore
import com.google.android.gms.internal.ads.zzbsx
import app.daily_tasks.ui.fragments.HomeFragment
import app.ui.touch.SwipeCallback
import app.daily_tasks.data.AppDatabase
import app.daily_tasks.ui.fragments.RoutinesFragment
import app.daily_tasks.ui.fragments.recyclerTasks
import app.daily_tasks.ui.fragments.taskList
import app.daily_tasks.ui.fragments.monthPager
import app.daily_tasks.ui.fragments.trackView
import app.daily_tasks.ui.TrackView
import app.daily_tasks.ui.fragments.StepsFragment
import app.dialogs.ConfirmDialog2
import common.AppUtils
import java.time.LocalDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowDialog

/** Screen helpers, from MainActivity. */
@RunWith(AndroidJUnit4::class)
class ScreenHelpersTest {
    private val app = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Shared database instance; clear() empties all its tables before each test, so seeded rows
     * from one test do not reach the next.
     */
    private val db = AppDatabase.getInstance(app)
    private val prefs = app.getSharedPreferences("data", Context.MODE_PRIVATE)
    /**
     * JUnit builds a new instance per test, so this is read once per test; seeded dates and the
     * pager target are derived from it.
     */
    private val today = LocalDate.now()

    @Before
    fun clear() = runBlocking(Dispatchers.IO) {
        db.clearAllTables()
        // Launch 2 (no startup prompt), today's daily work done.
        prefs.edit().clear().putBoolean("quick_guide_shown", true).putInt("launch_count", 1).putInt("app_version_code", 210)
            .putString("last_daily_in_app_work", today.toString()).commit()
        // Both stores are emptied so no purchase or consent saved by an earlier test carries into
        // this start.
        for (store in listOf("billing_owned_purchases", "ump_consent")) {
            app.getSharedPreferences(store, Context.MODE_PRIVATE).edit().clear().commit()
        }
        // Fixes the runBlocking result type to Unit, so clear() compiles to a void method, which
        // JUnit requires of a @Before method.
        Unit
    }

    /**
     * The NavHostFragment from the activity's layout; the screen shown is its
     * childFragmentManager's primaryNavigationFragment.
     */
    private fun host(activity: MainActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    /** The first row of [list] once laid out: with an ad loaded and rows in the list, the ad header. */
    private fun firstRow(list: RecyclerView): RecyclerView.ViewHolder? {
        // Exact 1080 by 1920 specs and a layout pass make the list create and bind its first rows;
        // without them findViewHolderForAdapterPosition finds no holder and returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list.findViewHolderForAdapterPosition(0)
    }

    @Test
    fun theStepsAndRoutinesListsShowTheNativeAdAboveTheirRows() {
        // Seeds one task with one step and one routine task, and returns the task's id for the
        // steps screen's arguments.
        val taskId = runBlocking(Dispatchers.IO) {
            val id = AppUtils.addTask(db.taskDao(), Task("Walk", null, today.toString(), null, null, priority = null), false) {}
            AppUtils.addStep(db.taskDao(), Step(id, "Shoes", today.toString(), null, null, false), false) {}
            db.routineDao().addTaskInTransaction(RTask("Read", null, null, today.toString(), 1, 2, "-1-", null, null))
            id
        }
        Robolectric.buildActivity(MainActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            // The header checks below depend on the activity having an ad, so loadedAd must be set
            // first.
            waitFor { activity.loadedAd != null }
            val nav = host(activity).navController
            // Home's action to a task's steps (its swipe to the right).
            nav.navigate(R.id.action_dailyTaskDetailFragment_to_fragmentTaskAdd,
                bundleOf("title" to "Walk", "taskId" to taskId, "date" to today.toString(), "taskType" to 1))
            // Navigation commits the fragment later, so the steps screen is cast only once it has
            // become the primary navigation fragment.
            waitFor { host(activity).childFragmentManager.primaryNavigationFragment is StepsFragment }
            val steps = host(activity).childFragmentManager.primaryNavigationFragment as StepsFragment
            waitFor { firstRow(steps.binding.recyclerView) is NativeAdViewHolder }
            // Two items: the ad header found above plus the one seeded step.
            assertEquals(2, steps.binding.recyclerView.adapter!!.itemCount)

            // Returns to the previous destination before taking the home-to-routines action.
            nav.popBackStack()
            nav.navigate(R.id.action_homeFragment_to_routinesFragment)
            waitFor { host(activity).childFragmentManager.primaryNavigationFragment is RoutinesFragment }
            val routines = host(activity).childFragmentManager.primaryNavigationFragment as RoutinesFragment
            waitFor { firstRow(routines.binding.recyclerTasks) is NativeAdViewHolder }
            val rows = routines.binding.recyclerTasks.adapter as ConcatAdapter
            // Again two items: the header plus the one seeded routine task.
            assertEquals(2, rows.itemCount)
            // Another ad in place of the shown one changes the header row and adds none.
            (rows.adapters[0] as AdsConsentStore).setNativeAd(zzbsx(activity))
            waitFor { firstRow(routines.binding.recyclerTasks) is NativeAdViewHolder }
            assertEquals(2, rows.itemCount)
        }
    }

    /**
     * Relies on clear(): launch_count 1 there is raised here so this start is launch 6.
     */
    @Test
    fun theExactAlarmPromptOpensTheSystemPageForThisApp() {
        // Launch 6 on a device that does not let the app set exact alarms.
        prefs.edit().putInt("launch_count", 5).putBoolean("can_show_remove_ads_suggestion", false).commit()
        // Robolectric keeps this value across tests, so the finally block puts back true whatever
        // the outcome.
        ShadowAlarmManager.setCanScheduleExactAlarms(false)
        // Drops dialogs recorded by earlier tests so the lookup below sees only this start's
        // dialogs.
        ShadowDialog.reset()
        try {
            Robolectric.buildActivity(MainActivity::class.java).setup().use { controller ->
                val title = app.getString(R.string.request_exact_alarms_title)
                // Matches the ConfirmDialog2 whose configured title is the exact-alarm title, so
                // any other startup dialog is ignored.
                val prompt = { ShadowDialog.getShownDialogs().filterIsInstance<ConfirmDialog2>().firstOrNull { it.config.title == title } }
                waitFor { prompt() != null }
                prompt()!!.binding.titleView.performClick()
                // The click is expected to start an activity, read from the shadow's record of the
                // next started intent.
                val opened = shadowOf(controller.get()).nextStartedActivity
                assertEquals(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, opened.action)
                // The package URI names this app, so the settings page opens for it and not for
                // another app.
                assertEquals("package:app.daily_tasks", opened.dataString)
            }
        } finally {
            ShadowAlarmManager.setCanScheduleExactAlarms(true)
        }
    }

    @Test
    fun aHomeTaskDraggedKeepsItsNewPlaceAndSwipedRightOpensItsSteps() {
        // The ids keep the insert order, so ids[0] is Walk's id.
        val ids = runBlocking(Dispatchers.IO) {
            listOf("Walk", "Read").map { AppUtils.addTask(db.taskDao(), Task(it, null, today.toString(), null, null, priority = null), false) {} }
        }
        Robolectric.buildActivity(MainActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            // Home is the start destination, so it is the primary fragment without any navigation.
            val home = host(activity).childFragmentManager.primaryNavigationFragment as HomeFragment
            val list = home.binding.taskList
            // Titles in the order home's detail adapter holds them; the drag check compares this
            // order.
            val titles = { home.detailAdapter.currentList.map { it.title } }
            waitFor { titles() == listOf("Walk", "Read") }
            // The task rows follow the list's headers (the day's progress, the ad).
            fun row(title: String): RecyclerView.ViewHolder? {
                // Called for its layout pass only; its holder is ignored and the laid-out children
                // are scanned for the ItemViewHolder bound to the title.
                firstRow(list)
                return (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }
                    .firstOrNull { it is ItemViewHolder && it.binding.item?.title == title }
            }
            waitFor { row("Walk") != null && row("Read") != null }
            // The helper home attaches to its list (an ItemTouchHelper is one of the list's decorations).
            val helper = (0 until list.itemDecorationCount).map { list.getItemDecorationAt(it) }.filterIsInstance<ItemTouchHelper>().single()
            // The callback is private in ItemTouchHelper, so it is read by reflection, which ties
            // the test to that field name.
            val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(helper) as SwipeCallback
            // Moving Walk's holder onto Read's must swap the two in the adapter, giving Read,
            // Walk.
            callback.onMove(list, row("Walk")!!, row("Read")!!)
            waitFor { titles() == listOf("Read", "Walk") }

            // Rows rebind after the move, so Walk's holder is looked up again before the swipe.
            waitFor { row("Walk") != null }
            // onSwiped is called directly, with no touch gesture; a right swipe must open the
            // steps screen for Walk, whose id is ids[0].
            callback.onSwiped(row("Walk")!!, ItemTouchHelper.RIGHT)
            waitFor { host(activity).childFragmentManager.primaryNavigationFragment is StepsFragment }
            assertEquals(ids[0], (host(activity).childFragmentManager.primaryNavigationFragment as StepsFragment).searchViewModel.taskId)
        }
    }

    @Test
    fun pagingHomesMonthSelectsTheFirstDayOfThatMonth() {
        Robolectric.buildActivity(MainActivity::class.java).setup().use { controller ->
            val home = host(controller.get()).childFragmentManager.primaryNavigationFragment as HomeFragment
            // The first day of the next month, the day the pager must select.
            val next = today.plusMonths(1).withDayOfMonth(1)
            // Pages count months from January 2000.
            home.binding.monthPager.setCurrentItem((next.year - 2000) * 12 + next.monthValue - 1, false)
            waitFor { home.viewModel.selectedDate.value == next }
        }
    }

    @Test
    fun withNavigationGesturesHomesTrackIsCutAroundTheAddButton() {
        // Stored before the activity is built so the start reads this mode.
        prefs.edit().putInt("nav_gestures_mode", 2).commit()
        Robolectric.buildActivity(MainActivity::class.java).setup().use { controller ->
            val home = host(controller.get()).childFragmentManager.primaryNavigationFragment as HomeFragment
            val track = home.binding.trackView
            // trackPath is private and read by reflection; a non-null path is taken as the sign
            // that the track was cut around the add button.
            val cradle = TrackView::class.java.getDeclaredField("trackPath").apply { isAccessible = true }
            waitFor { cradle.get(track) != null }
        }
    }
}
