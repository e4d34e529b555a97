/*
 * Exercises the menu's export entry in MainActivity. It seeds one task two days old and one twenty
 * days old, picks "Last week" in the ChoiceDialog and answers the resulting ACTION_CREATE_DOCUMENT
 * request with a content URI. That URI's output stream is a file in the cache dir, so the written
 * CSV can be read back. The request, its result and the write happen in that order and
 * asynchronously, so the test waits between steps with waitFor.
 */
package app.daily_tasks.ui.bottomsheets

import android.app.Activity
import app.daily_tasks.waitFor
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.RadioButton
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import D1.Task
import app.daily_tasks.MainActivity
import app.daily_tasks.R
import app.daily_tasks.data.AppDatabase
import app.daily_tasks.ui.fragments.HomeFragment
import app.dialogs.ChoiceDialog
import common.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.LocalDate

@RunWith(AndroidJUnit4::class)
class MenuExportTest {
    private val app = ApplicationProvider.getApplicationContext<Context>()
    private val db = AppDatabase.getInstance(app)

    @Before
    fun clear() = runBlocking(Dispatchers.IO) {
        db.clearAllTables()
        // commit writes synchronously before the activity starts, and the trailing Unit keeps the
        // @Before method returning Unit.
        app.getSharedPreferences("data", Context.MODE_PRIVATE).edit().clear().putBoolean("quick_guide_shown", true).commit()
        Unit
    }

    private fun addTask(title: String, date: LocalDate) = runBlocking(Dispatchers.IO) {
        AppUtils.addTask(db.taskDao(), Task(title, null, date.toString(), null, null, priority = null), false) {}
    }

    /**
     * Depth-first lookup of a view by its exact text, used for the dialog's radio buttons and
     * Export button, which have no binding here.
     */
    private fun textView(view: android.view.View, text: String): TextView? = when {
        view is TextView && view.text.toString() == text -> view
        view is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { textView(view.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun theMenusFirstEntryExportsTheTasksOfTheChosenRangeAsCsv() {
        // Two days back falls inside "Last week" and twenty days back outside it, so the CSV must
        // hold only Recent.
        addTask("Recent", LocalDate.now().minusDays(2))
        addTask("Older", LocalDate.now().minusDays(20))
        Robolectric.buildActivity(MainActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
            val home = host.childFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
            home.findNavController().navigate(R.id.action_homeFragment_to_menuBottomSheet)
            shadowOf(Looper.getMainLooper()).idle()
            val menu = host.childFragmentManager.fragments.filterIsInstance<MenuBottomSheet>().single()
            // addressView is the menu's export entry.
            assertEquals("Export tasks", menu.binding.addressView.text.toString())
            menu.binding.addressView.performClick()
            waitFor { ShadowDialog.getLatestDialog() is ChoiceDialog }
            val dialog = ShadowDialog.getLatestDialog()
            (textView(dialog.window!!.decorView, "Last week")!! as RadioButton).isChecked = true
            textView(dialog.window!!.decorView, "Export")!!.performClick()
            // Export starts the document picker asynchronously, so the test waits until the
            // started-for-result intent is recorded.
            waitFor { shadowOf(activity).peekNextStartedActivityForResult() != null }
            val request = shadowOf(activity).nextStartedActivityForResult
            assertEquals(Intent.ACTION_CREATE_DOCUMENT, request.intent.action)
            // the picked document is a file of the test's cache dir
            val file = File(app.cacheDir, "tasks.csv").apply { delete() }
            val uri = Uri.parse("content://documents/tasks.csv")
            // The content resolver opens this file as the output stream for uri, so the app's
            // write lands in it.
            shadowOf(app.contentResolver).registerOutputStream(uri, java.io.FileOutputStream(file))
            // Delivers the URI as the picker's OK result, as if a location had been chosen.
            shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(uri))
            // pendingCsv returns to null once the CSV has been written, marking the export done.
            waitFor { home.csvExport.pendingCsv == null }
            val csv = file.readText()
            assertTrue(csv, csv.contains("Recent"))
            assertFalse(csv, csv.contains("Older"))
        }
    }
}
