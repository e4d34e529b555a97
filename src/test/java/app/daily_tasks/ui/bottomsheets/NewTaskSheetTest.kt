/*
 * Drives the new-task bottom sheet inside MainActivity under Robolectric, opened from home or from
 * the routines screen. The tests set the title, time, priority, category and repeat through the
 * sheet's icons and the pickers, popups and dialogs those open. They save with emptyText or by
 * cancelling the sheet's dialog. Results are read back as raw SQL rows, and waitFor lets the
 * asynchronous saves settle. Every test starts from empty tables and from preferences holding only
 * quick_guide_shown and a time_format of 2.
 */
package app.daily_tasks.ui.bottomsheets

import app.daily_tasks.notifications.TaskReminderReceiver
import app.daily_tasks.waitFor
import android.app.AlarmManager
import android.content.Context
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.sqlite.SQLiteConnection
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.daily_tasks.MainActivity
import app.daily_tasks.R
import app.daily_tasks.data.AppDatabase
import app.daily_tasks.ui.fragments.HomeFragment
import app.daily_tasks.ui.fragments.RoutinesFragment
import app.daily_tasks.ui.fragments.fabAdd
import app.dialogs.IconPickerDialog
import app.dialogs.MonthPickerDialog
import app.dialogs.RepeatDialog
import app.menu.ListPopup
import com.google.android.material.timepicker.MaterialTimePicker
import common.AppUtils
import dates.DateUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import popup.LoadingPopup
import java.time.LocalDate

@RunWith(AndroidJUnit4::class)
class NewTaskSheetTest {
    private val app = ApplicationProvider.getApplicationContext<Context>()
    private val db = AppDatabase.getInstance(app)

    @Before
    fun clear() = runBlocking(Dispatchers.IO) {
        db.clearAllTables()
        app.getSharedPreferences("data", Context.MODE_PRIVATE).edit().clear().putBoolean("quick_guide_shown", true)
            .putInt("time_format", 2).commit() // 24-hour: the picker keeps no AM/PM of the hour it is opened at
        Unit
    }

    private fun host(activity: MainActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    /**
     * Home is the nav host's primary navigation fragment; the cast fails if another destination is
     * current.
     */
    private fun home(activity: MainActivity) = host(activity).childFragmentManager.primaryNavigationFragment as HomeFragment

    /**
     * Idles the main looper so the sheet the FAB shows is attached before the single lookup.
     */
    private fun sheet(activity: MainActivity): NewTaskBottomSheet {
        shadowOf(Looper.getMainLooper()).idle()
        return host(activity).childFragmentManager.fragments.filterIsInstance<NewTaskBottomSheet>().single()
    }

    /** Rows of a table, one "column|column" text each. */
    private fun rows(sql: String): List<String> = runBlocking(Dispatchers.IO) {
        // Each row joins its columns with "|" and writes SQL NULL as "null"; a title and priority
        // row reads "Report|1".
        AppUtils.runOnDatabase(db, { c: SQLiteConnection ->
            c.prepare(sql).use { st ->
                val out = ArrayList<String>()
                while (st.step()) out += (0 until st.getColumnCount()).joinToString("|") { if (st.isNull(it)) "null" else st.getText(it) }
                out
            }
        }, true, false) as List<String>
    }

    /**
     * The latest PopupWindow shown on the application, used to reach the priority and category
     * popups.
     */
    private fun popup() = shadowOf(app as android.app.Application).latestPopupWindow

    private fun launch(): ActivityController<MainActivity> = Robolectric.buildActivity(MainActivity::class.java).setup()

    @Test
    fun taskTypedIntoTheSheetAppearsOnHomeWithItsReminder() {
        // The 24-hour picker: in the 12-hour one, hour 9 keeps the period of the time the test runs at (PM after noon).
        app.getSharedPreferences("data", Context.MODE_PRIVATE).edit().putInt("time_format", 2).commit()
        launch().use { controller ->
            val home = home(controller.get())
            // shiftDay(true) moves home to the next day, so the new task is dated tomorrow.
            home.shiftDay(true)
            home.binding.fabAdd.performClick()
            val sheet = sheet(controller.get())
            sheet.binding.edtTitle.setText("Dentist")
            // iconFive adds a MaterialTimePicker under the time_picker tag; executing the pending
            // transactions makes it findable at once.
            sheet.binding.iconFive.performClick()
            sheet.childFragmentManager.executePendingTransactions()
            val picker = sheet.childFragmentManager.findFragmentByTag("time_picker") as MaterialTimePicker
            picker.hour = 9
            picker.minute = 30
            // Pressing OK hands 9:30 to the sheet, which adds it as a chip.
            picker.requireDialog().findViewById<android.view.View>(com.google.android.material.R.id.material_timepicker_ok_button)!!.performClick()
            // The chosen time shows as a chip, laid out in the sheet's list
            waitFor { sheet.binding.itemList.childCount == 1 }
            assertTrue(((sheet.binding.itemList.getChildAt(0) as ViewGroup).getChildAt(0) as TextView).text.contains("9:30"))
            // emptyText is the sheet's save button.
            sheet.binding.emptyText.performClick()

            waitFor { home.detailAdapter.currentList.map { it.title } == listOf("Dentist") }
            val day = LocalDate.now().plusDays(1).toString()
            // The time is stored zero-padded as "09:30".
            assertEquals(listOf("$day|09:30"), rows("SELECT date, time FROM tasks"))
            // Other alarms may be scheduled, so only the one aimed at TaskReminderReceiver is
            // checked.
            val alarm = shadowOf(controller.get().getSystemService(AlarmManager::class.java)).scheduledAlarms.single { shadowOf(it.operation).savedIntent.component?.className == TaskReminderReceiver::class.java.name }
            // triggerAtTime is the stored date and time in epoch seconds times 1000.
            assertEquals(DateUtils.toEpochSecond(day, "09:30") * 1000, alarm.triggerAtTime)
        }
    }

    @Test
    fun anEmptyTitleIsNotSavedAndCancellingWithContentSaves() {
        launch().use { controller ->
            home(controller.get()).binding.fabAdd.performClick()
            var sheet = sheet(controller.get())
            // Saving with no title, then cancelling, must leave the table empty.
            sheet.binding.emptyText.performClick()
            sheet.requireDialog().cancel()
            // Waits until the sheet is removed, so the next FAB click opens a fresh one.
            waitFor { host(controller.get()).childFragmentManager.fragments.none { it is NewTaskBottomSheet } }
            assertEquals(emptyList<String>(), rows("SELECT title FROM tasks"))

            home(controller.get()).binding.fabAdd.performClick()
            sheet = sheet(controller.get())
            // Save reads dimmer until there is a title to save
            val idle = sheet.binding.emptyText.currentTextColor
            sheet.binding.edtTitle.setText("Call mom")
            // The save label's color changes once a title is typed.
            assertTrue(idle != sheet.binding.emptyText.currentTextColor)
            // Cancelling a sheet that has a title still saves the task.
            sheet.requireDialog().cancel()
            waitFor { rows("SELECT title FROM tasks") == listOf("Call mom") }
        }
    }

    @Test
    fun categoryCreatedFromThePopupAndPriorityAreSavedWithTheTask() {
        launch().use { controller ->
            home(controller.get()).binding.fabAdd.performClick()
            val sheet = sheet(controller.get())
            sheet.binding.edtTitle.setText("Report")
            sheet.binding.iconThree.performClick()
            // The first entry of the priority popup is saved as priority 1.
            val priorities = popup() as ListPopup
            (priorities.contentView as ViewGroup).getChildAt(0).performClick()
            // iconOne opens a LoadingPopup that fills its category list asynchronously.
            sheet.binding.iconOne.performClick()
            waitFor { popup() is LoadingPopup }
            val categories = (popup() as LoadingPopup).contentView.findViewById<RecyclerView>(R.id.listView_240)!!
            // Measuring and laying out the list by hand creates its view holders, so position 0
            // can be clicked.
            categories.measure(0, 0); categories.layout(0, 0, 500, 500)
            // Position 0 opens IconPickerDialog to create a new category.
            categories.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            val picker = ShadowDialog.getLatestDialog() as IconPickerDialog
            picker.binding.inputLayout.editText!!.setText("Work")
            picker.binding.messageView.performClick()
            // The sheet shows the new category's name in its draft's reminderLabel once the
            // category is saved.
            waitFor { sheet.draft?.reminderLabel == "Work" }
            sheet.binding.emptyText.performClick()

            waitFor { rows("SELECT title, priority FROM tasks") == listOf("Report|1") }
            // The task's category_id must equal the id of the category named Work.
            assertEquals(
                rows("SELECT category_id FROM categories WHERE name = 'Work'"),
                rows("SELECT category_id FROM tasks")
            )
        }
    }

    @Test
    fun routineFromTheRoutinesScreenIsStoredWithItsWeeklyRepeat() {
        launch().use { controller ->
            host(controller.get()).navController.navigate(R.id.action_homeFragment_to_routinesFragment)
            shadowOf(Looper.getMainLooper()).idle()
            (host(controller.get()).childFragmentManager.primaryNavigationFragment as RoutinesFragment).binding.fabAdd.performClick()
            val sheet = sheet(controller.get())
            sheet.binding.edtTitle.setText("Gym")
            // iconFour opens a RepeatDialog.
            sheet.binding.iconFour.performClick()
            val dialog = ShadowDialog.getLatestDialog() as RepeatDialog
            // monthly names today's day of the month in its summary
            dialog.binding.valueView.performClick()
            assertTrue(dialog.binding.repeatView.text.contains("on the ${LocalDate.now().dayOfMonth}"))
            // summaryView is the weekly choice, as the stored repeat_info below holds a day of the
            // week; endView opens a MonthPickerDialog, and the sheet is saved after hintView.
            dialog.binding.summaryView.performClick()
            dialog.binding.endView.performClick()
            assertTrue(ShadowDialog.getLatestDialog() is MonthPickerDialog)
            dialog.binding.hintView.performClick()
            sheet.binding.emptyText.performClick()

            val today = LocalDate.now()
            // Waits for the insert, then expects one row with repeat every 1, repeat_type 2 and
            // today's ISO day-of-week number between dashes, for example "-3-" on a Wednesday.
            waitFor { rows("SELECT title, start_date, repeat_every, repeat_type, repeat_info FROM routine_tasks").isNotEmpty() }
            assertEquals(
                listOf("Gym|$today|1|2|-${today.dayOfWeek.value}-"),
                rows("SELECT title, start_date, repeat_every, repeat_type, repeat_info FROM routine_tasks")
            )
        }
    }
}
