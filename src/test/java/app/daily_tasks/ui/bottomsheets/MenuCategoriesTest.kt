/*
 * Drives MainActivity under Robolectric through the home screen's menu bottom sheet and the
 * categories sheet it opens. The tests check the hide-completed toggle, the settings entry, and
 * adding, deleting and reordering categories. Each test starts from empty tables and preferences
 * cleared except quick_guide_shown set to true. Helpers reach fragments through the nav host's
 * child fragment manager and find category rows in the sheet's RecyclerView, offset by one header
 * row. The database is read directly through the paging source or raw SQL, and waitFor polls until
 * asynchronous saves and list updates settle.
 */
package app.daily_tasks.ui.bottomsheets

import android.content.Context
import app.daily_tasks.waitFor
import android.os.Looper
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.paging.PagingSource
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import D1.Category
import D1.Task
import app.client.TaskStoreQuery
import app.daily_tasks.MainActivity
import app.daily_tasks.R
import app.daily_tasks.data.AppDatabase
import app.daily_tasks.ui.fragments.HomeFragment
import app.dialogs.ConfirmDialog
import app.dialogs.IconPickerDialog
import app.dialogs.OptionsDialog
import app.ui.holders.ContextViewHolder
import app.ui.touch.CategorySwipeCallback
import common.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.LocalDate

@RunWith(AndroidJUnit4::class)
class MenuCategoriesTest {
    private val app = ApplicationProvider.getApplicationContext<Context>()
    private val db = AppDatabase.getInstance(app)

    @Before
    fun clear() = runBlocking(Dispatchers.IO) {
        // Clearing the tables gives each test an empty database before MainActivity starts.
        db.clearAllTables()
        // commit writes synchronously, so the preferences are in place before the activity reads
        // them.
        app.getSharedPreferences("data", Context.MODE_PRIVATE).edit().clear().putBoolean("quick_guide_shown", true).commit()
        // The trailing Unit makes runBlocking, and so the @Before method, return Unit instead of
        // commit's Boolean, as JUnit needs.
        Unit
    }

    private fun categories(): List<Category> = runBlocking(Dispatchers.IO) {
        // Loads a first page of up to 20 categories of type 1 straight from the paging source; the
        // cast to Page assumes the load succeeds.
        val page = db.categoryDao().categoriesByType(1).load(PagingSource.LoadParams.Refresh(null, 20, false))
        (page as PagingSource.LoadResult.Page).data.map { it as Category }
    }

    private fun addCategory(name: String): Long = runBlocking(Dispatchers.IO) {
        // insertCategoryLast places each new category after the existing ones, so the helper's
        // call order is the stored order; the result is the new id.
        util.AppUtils.insertCategoryLast(db.categoryDao(), Category(name, 3, 1, 0)) as Long
    }

    private fun addTask(title: String, category: Long? = null): Long = runBlocking(Dispatchers.IO) {
        // Dated today, so the task appears in home's list; the empty trailing lambda is passed as
        // the add call's callback.
        AppUtils.addTask(db.taskDao(), Task(title, null, LocalDate.now().toString(), null, category, priority = null), false) {}
    }

    private fun host(activity: MainActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    /**
     * single() fails unless home is the only HomeFragment in the nav host.
     */
    private fun home(activity: MainActivity) = host(activity).childFragmentManager.fragments.filterIsInstance<HomeFragment>().single()

    /** Opens the menu from home, as the home bar's entry does. */
    private fun openMenu(activity: MainActivity): MenuBottomSheet {
        // Navigates through home's controller, then idles the looper so the sheet is attached
        // before it is looked up.
        home(activity).findNavController().navigate(R.id.action_homeFragment_to_menuBottomSheet)
        shadowOf(Looper.getMainLooper()).idle()
        return host(activity).childFragmentManager.fragments.filterIsInstance<MenuBottomSheet>().single()
    }

    /** Home -> menu -> its categories entry. */
    private fun openCategories(activity: MainActivity): CategoriesBottomSheet {
        // nameView is the menu entry that opens the categories sheet.
        openMenu(activity).binding.nameView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return host(activity).childFragmentManager.fragments.filterIsInstance<CategoriesBottomSheet>().single()
    }

    private fun rows(sheet: CategoriesBottomSheet): RecyclerView = sheet.requireView().findViewById<RecyclerView>(R.id.listView_240)!!

    /** The sheet's row showing [position] of the categories adapter (row 0 of the list is the header). */
    private fun row(sheet: CategoriesBottomSheet, position: Int) =
        rows(sheet).findViewHolderForAdapterPosition(position + 1) as ContextViewHolder?

    private fun names(sheet: CategoriesBottomSheet) = (0 until rows(sheet).adapter!!.itemCount - 2).map {
        row(sheet, it)?.binding?.let { b -> (b as app.daily_tasks.databinding.ImageRowBinding).titleView.text.toString() }
    }

    /**
     * Depth-first search of a view tree for the first TextView with exactly this text, used to
     * reach dialog entries that have no binding.
     */
    private fun textView(view: android.view.View, text: String): TextView? = when {
        view is TextView && view.text.toString() == text -> view
        view is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { textView(view.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun hidingCompletedTasksFromTheMenuHidesThemOnHome() {
        addTask("Open")
        val done = addTask("Done")
        // The second task is completed directly in the database, so home starts with one open and
        // one completed task.
        runBlocking(Dispatchers.IO) { db.taskDao().setCompleted(done, true) }
        Robolectric.buildActivity(MainActivity::class.java).setup().use { controller ->
            val home = home(controller.get())
            // Home must first show both, so the later list of one proves the toggle hid the
            // completed task.
            waitFor { home.detailAdapter.currentList.size == 2 }
            val menu = openMenu(controller.get())
            // emailView is the hide-completed entry; its label switches to show-completed after
            // the toggle, as checked on a reopened menu below.
            assertEquals(app.getString(R.string.hide_completed_tasks), menu.binding.emailView.text.toString())
            menu.binding.emailView.performClick()
            waitFor { home.detailAdapter.currentList.map { it.title } == listOf("Open") }
            // Toggling is expected to close the menu and return to home.
            assertEquals(R.id.homeFragment, home.findNavController().currentDestination?.id)
            assertEquals(app.getString(R.string.show_completed_tasks), openMenu(controller.get()).binding.emailView.text.toString())
        }
    }

    @Test
    fun theSettingsEntryOpensSettingsAndEntriesActOnlyWhileTheMenuIsCurrent() {
        Robolectric.buildActivity(MainActivity::class.java).setup().use { controller ->
            val menu = openMenu(controller.get())
            val nav = home(controller.get()).findNavController()
            // A quick second tap, before the menu has gone, finds settings current and does nothing.
            menu.binding.phoneView.performClick()
            // dateView and nameView are tapped after phoneView, the settings entry, before the
            // looper runs the navigation.
            menu.binding.dateView.performClick()
            menu.binding.nameView.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // Only the settings navigation took effect; either later tap would have moved
            // elsewhere.
            assertEquals(R.id.settingsFragment, nav.currentDestination?.id)
        }
    }

    @Test
    fun aCategoryAddedWithAnIconShowsInTheListAndAnEmptyNameIsRefused() {
        Robolectric.buildActivity(MainActivity::class.java).setup().use { controller ->
            val sheet = openCategories(controller.get())
            // With no categories, row 0 is the add row, which opens IconPickerDialog.
            waitFor { row(sheet, 0) != null }
            row(sheet, 0)!!.binding.container.performClick()
            val dialog = ShadowDialog.getLatestDialog() as IconPickerDialog
            // messageView confirms the dialog; with an empty name it sets an error and keeps the
            // dialog open.
            dialog.binding.messageView.performClick()
            assertNotNull(dialog.binding.inputLayout.error)
            assertTrue(dialog.isShowing)

            dialog.binding.inputLayout.editText!!.setText("Garden")
            // The fourth icon is expected to be saved as color 3, checked against the stored
            // category below.
            dialog.binding.fourthIcon.performClick()
            dialog.binding.messageView.performClick()
            assertTrue(!dialog.isShowing)
            waitFor { names(sheet) == listOf("Garden") }
            assertEquals(3, categories().single().color)
        }
    }

    @Test
    fun deletingACategoryWithTasksAsksFirstThenClearsItFromThem() {
        val work = addCategory("Work")
        val task = addTask("Report", work)
        Robolectric.buildActivity(MainActivity::class.java).setup().use { controller ->
            val sheet = openCategories(controller.get())
            waitFor { names(sheet) == listOf("Work") }
            // Clicking an existing category opens the same dialog for it; subtitleView leads on to
            // the delete options.
            row(sheet, 0)!!.binding.container.performClick()
            (ShadowDialog.getLatestDialog() as IconPickerDialog).binding.subtitleView.performClick()
            val options = ShadowDialog.getLatestDialog() as OptionsDialog
            // The category still exists while the options are open, so nothing is deleted before
            // confirming.
            assertEquals(1, categories().size)
            // delete_keep_tasks removes only the category, and secondText in the ConfirmDialog
            // confirms it.
            textView(options.window!!.decorView, app.getString(R.string.delete_keep_tasks))!!.performClick()
            (ShadowDialog.getLatestDialog() as ConfirmDialog).binding.secondText.performClick()
            waitFor { categories().isEmpty() }
            // The task stays, its category_id cleared.
            val stored = runBlocking(Dispatchers.IO) {
                AppUtils.runOnDatabase(db, { c: androidx.sqlite.SQLiteConnection ->
                    c.prepare("SELECT category_id FROM tasks WHERE task_id = ?").use { st -> st.bindLong(1, task); st.step(); st.isNull(0) }
                }, true, false)
            }
            // true means category_id is NULL, so the task survived with its link cleared.
            assertEquals(true, stored)
        }
    }

    @Test
    fun aCategoryAddedAfterADeleteThatKeptTheTasksIsInsertedLastAndShowsItsName() {
        val work = addCategory("Work")
        addCategory("Yard")
        addTask("Report", work)
        Robolectric.buildActivity(MainActivity::class.java).setup().use { controller ->
            val sheet = openCategories(controller.get())
            waitFor { names(sheet) == listOf("Work", "Yard") }
            // Work is first, so row 0 opens its dialog for the delete.
            row(sheet, 0)!!.binding.container.performClick()
            (ShadowDialog.getLatestDialog() as IconPickerDialog).binding.subtitleView.performClick()
            textView(ShadowDialog.getLatestDialog().window!!.decorView, app.getString(R.string.delete_keep_tasks))!!.performClick()
            (ShadowDialog.getLatestDialog() as ConfirmDialog).binding.secondText.performClick()
            waitFor { names(sheet) == listOf("Yard") }
            // With only Yard left, row 1 is the add row.
            row(sheet, 1)!!.binding.container.performClick()
            val dialog = ShadowDialog.getLatestDialog() as IconPickerDialog
            dialog.binding.inputLayout.editText!!.setText("Sport")
            dialog.binding.messageView.performClick()
            // Sport is stored after Yard, not in the freed first place, and the sheet shows the
            // same order.
            waitFor { categories().map { it.name } == listOf("Yard", "Sport") }
            waitFor { names(sheet) == listOf("Yard", "Sport") }
        }
    }

    @Test
    fun deletingACategoryWithItsTasksRemovesBoth() {
        val work = addCategory("Work")
        val task = addTask("Report", work)
        Robolectric.buildActivity(MainActivity::class.java).setup().use { controller ->
            val sheet = openCategories(controller.get())
            waitFor { names(sheet) == listOf("Work") }
            row(sheet, 0)!!.binding.container.performClick()
            (ShadowDialog.getLatestDialog() as IconPickerDialog).binding.subtitleView.performClick()
            // delete_with_tasks removes the category together with its tasks; TaskStoreQuery
            // returning null below proves the task is gone.
            textView(ShadowDialog.getLatestDialog().window!!.decorView, app.getString(R.string.delete_with_tasks))!!.performClick()
            (ShadowDialog.getLatestDialog() as ConfirmDialog).binding.secondText.performClick()
            // The category goes first, then its tasks one by one.
            waitFor { categories().isEmpty() && runBlocking(Dispatchers.IO) { AppUtils.runOnDatabase(db, TaskStoreQuery(task, 20), true, false) } == null }
        }
    }

    @Test
    fun reorderingByDragPersists() {
        // Each insert goes last, so the starting order is Home, Work, Sport.
        addCategory("Home"); addCategory("Work"); addCategory("Sport")
        Robolectric.buildActivity(MainActivity::class.java).setup().use { controller ->
            val sheet = openCategories(controller.get())
            waitFor { names(sheet) == listOf("Home", "Work", "Sport") }
            // Calls the drag callback's onMove directly, moving row 2 (Sport) to row 0 (Home); the
            // order Sport, Home, Work must be stored and shown.
            CategorySwipeCallback(sheet.requireContext()).onMove(rows(sheet), row(sheet, 2)!!, row(sheet, 0)!!)
            waitFor { categories().map { it.name } == listOf("Sport", "Home", "Work") }
            waitFor { names(sheet) == listOf("Sport", "Home", "Work") }
        }
    }
}
