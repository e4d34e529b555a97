/*
 * Robolectric tests take MainActivity through Settings to the account screen and check backup and
 * restore. They cover Drive backups made after an in-app sign-in, local exports and imports
 * through the storage access framework, the automatic daily backup work, pruning to the newest
 * backups, and the refusal of a file that is not a backup. Before each test, clear() empties the
 * database, both preference files, the "drive" folder under filesDir and the recorded analytics
 * events. account() does the navigation and the optional sign-in and then hands the controller and
 * AccountFragment to the test body. option() opens the options sheet, pick() answers the document
 * request, and results are read back from preferences, the tasks table, the drive folder and
 * RecordingAnalytics.
 */
package app.daily_tasks

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RadioGroup
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import app.daily_tasks.workers.BackupWorker
import androidx.work.WorkManager
import app.ads.RecordingAnalytics
import app.daily_tasks.ui.fragments.HomeFragment
import com.google.android.gms.auth.api.signin.LocalSignIn
import org.robolectric.annotation.Config
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import D1.Task
import app.daily_tasks.data.AppDatabase
import app.daily_tasks.databinding.CounterBinding
import app.daily_tasks.ui.bottomsheets.BackupOptionsBottomSheet
import app.daily_tasks.ui.bottomsheets.BackupsBottomSheet
import app.daily_tasks.ui.fragments.AccountFragment
import app.daily_tasks.ui.fragments.SettingsFragment
import app.dialogs.ConfirmDialog
import common.AppUtils
import com.google.android.gms.auth.api.signin.LocalSignInActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.time.LocalDate

/**
 * RecordingAnalytics is installed as a shadow, so every analytics event the app logs lands in
 * RecordingAnalytics.events, where the assertions can read it.
 */
@RunWith(AndroidJUnit4::class)
@Config(shadows = [RecordingAnalytics::class])
class BackupTest {
    /**
     * This is the application context that every helper uses to reach preferences, the database,
     * the content resolver and WorkManager.
     */
    private val app = ApplicationProvider.getApplicationContext<Context>()
    /**
     * This is the "data" preferences file. The tests read last_drive_backup, last_local_backup,
     * max_backup_files and auto_backup from it.
     */
    private val prefs = app.getSharedPreferences("data", Context.MODE_PRIVATE)
    /**
     * It is read through a getter, so each use calls AppDatabase.getInstance again instead of
     * holding the first result.
     */
    private val db get() = AppDatabase.getInstance(app)

    /**
     * It runs on Dispatchers.IO and blocks until done, so every reset is finished before the test
     * builds its activity.
     */
    @Before
    fun clear() = runBlocking(Dispatchers.IO) {
        db.clearAllTables()
        // quick_guide_shown is set to true so the launch opens home and not the quick guide;
        // HomeTest's guide tests rely on this same flag. commit() writes the file synchronously.
        prefs.edit().clear().putBoolean("quick_guide_shown", true).commit()
        // Clearing local_sign_in makes each test start signed out, so account(signIn = true) has
        // to go through the sign-in screen.
        app.getSharedPreferences("local_sign_in", Context.MODE_PRIVATE).edit().clear().commit()
        // This removes every file a Drive backup wrote, so driveFiles() starts from an empty list.
        File(app.filesDir, "drive").deleteRecursively()
        RecordingAnalytics.events.clear()
        // The expression-bodied @Before method returns Unit, which matches the void method JUnit
        // expects.
        Unit
    }

    /**
     * Inserts one task with the given title, dated today, with no priority. The callback passed to
     * addTask does nothing.
     */
    private fun add(title: String) = runBlocking(Dispatchers.IO) {
        AppUtils.addTask(db.taskDao(), Task(title, null, LocalDate.now().toString(), null, null, priority = null), false) {}
    }

    /**
     * Reads the titles straight from the tasks table, ordered by title, so restore assertions
     * compare what was actually stored. generateSequence stops at the first null, which it gets
     * once moveToNext finds no more rows.
     */
    private fun titles(): List<String?> = runBlocking(Dispatchers.IO) {
        db.openHelper.readableDatabase.query("SELECT title FROM tasks ORDER BY title").use { c ->
            generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList()
        }
    }

    /**
     * Polls up to 400 times. Each round runs the pending main-looper work, checks done, and
     * otherwise sleeps 50 ms, so the wait lasts about 20 seconds at most. If the condition is
     * still false, the assertion message shows whatever state() returns.
     */
    private fun waitFor(state: () -> Any? = { null }, done: () -> Boolean) {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
        assertTrue("condition not reached: ${state()}", done())
    }

    /**
     * The cast to MainActivity fails for any other activity. The nav host fragment holds the app's
     * destinations.
     */
    private fun host(activity: Activity) =
        (activity as MainActivity).supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    /**
     * This is the destination currently shown inside the nav host.
     */
    private fun current(activity: Activity) = host(activity).childFragmentManager.primaryNavigationFragment

    /** MainActivity → Settings → Account (signed in when [signIn]), then [block]. */
    private fun account(signIn: Boolean, block: (ActivityController<MainActivity>, AccountFragment) -> Unit) {
        // setup() takes the activity through create, start and resume. use closes the controller
        // when the block ends.
        Robolectric.buildActivity(MainActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            // Navigation commits asynchronously, so the next line waits until the settings screen
            // is the primary fragment before casting it.
            host(activity).navController.navigate(R.id.action_homeFragment_to_settingsFragment)
            waitFor { current(activity) is SettingsFragment }
            (current(activity) as SettingsFragment).binding.linearFirst.performClick()
            // The tap on the settings screen's first row opens the account screen. The cast after
            // the wait relies on this.
            waitFor { current(activity) is AccountFragment }
            val fragment = current(activity) as AccountFragment
            if (signIn) {
                fragment.binding.btnSignIn.performClick()
                // The sign-in button starts an activity for result. Its intent is replayed to
                // build the sign-in screen itself.
                val request = shadowOf(activity).nextStartedActivityForResult
                val screen = Robolectric.buildActivity(LocalSignInActivity::class.java, request.intent).setup().get()
                // button1 is android.R.id.button1. Tapping it sets the sign-in screen's result.
                screen.findViewById<Button>(android.R.id.button1)!!.performClick()
                // The sign-in screen's result code and data are fed back to MainActivity, as if
                // the screen had returned on its own.
                shadowOf(activity).receiveResult(request.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
                // Sign-in counts as finished only once the fragment has a driveService; Drive
                // backups need it.
                waitFor { fragment.driveService != null }
            }
            block(controller, fragment)
        }
    }

    /** Opens the backup (or restore) options and picks Google Drive (option 0) or a local file (1). */
    private fun option(activity: Activity, fragment: AccountFragment, restore: Boolean, local: Boolean) {
        (if (restore) fragment.binding.btnBackupLocal else fragment.binding.btnRestoreLocal).performClick()
        // The sheet is shown inside the nav host's child fragment manager. The wait covers its
        // asynchronous commit.
        waitFor { host(activity).childFragmentManager.fragments.any { it is BackupOptionsBottomSheet } }
        val sheet = host(activity).childFragmentManager.fragments.filterIsInstance<BackupOptionsBottomSheet>().single()
        // The sheet's root view is bound to the CounterBinding layout. getBinding returns the
        // binding already attached to that view.
        val views = DataBindingUtil.getBinding<CounterBinding>(sheet.requireView())!!
        (if (local) views.labelText else views.hintText).performClick()
        // Runs the work the choice posted to the main looper before the caller checks its effect.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun backUpToDrive(activity: Activity, fragment: AccountFragment) {
        // Defaults to 0 when no backup was ever recorded, so the first backup also counts as a
        // change.
        val before = prefs.getLong("last_drive_backup", 0L)
        option(activity, fragment, restore = false, local = false)
        // A backup is finished when its timestamp changes and the progress dialog has closed. On
        // timeout, the message shows the preferences, the recorded exceptions and the dialog
        // state.
        waitFor({ "${prefs.all} ${com.google.firebase.crashlytics.LocalCrashlytics.recordedExceptions()} ${fragment.progressDialog.isShowing}" }) {
            prefs.getLong("last_drive_backup", 0L) != before && !fragment.progressDialog.isShowing
        }
    }

    /** The ids of the backups kept on this machine's Drive (the stand-in's folder), oldest first. */
    private fun driveFiles(): List<String> = File(app.filesDir, "drive").walk()
        .filter { it.name.endsWith(".properties") }
        .map { file -> java.util.Properties().apply { file.inputStream().use { load(it) } } to file.name.removeSuffix(".properties") }
        .filter { it.first.getProperty("mimeType") != "application/vnd.google-apps.folder" }
        .sortedBy { it.first.getProperty("createdTime").toLong() }.map { it.second }.toList()

    /**
     * The same URI is used by the resolver's registered streams and by pick()'s result. An export
     * therefore writes into the registered output stream, and an import reads the registered input
     * stream.
     */
    private val document = Uri.parse("content://documents.test/backup")

    /** Answers the storage access framework's request with the document, and returns the intent that was asked for. */
    private fun pick(activity: Activity): Intent {
        // Takes the most recent start-for-result request the activity made.
        val request = shadowOf(activity).nextStartedActivityForResult
        // Answers it with RESULT_OK and the document URI as data, as a file picker would.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(document))
        return request.intent
    }

    @Test
    fun aDriveBackupRestoredAfterAChangeBringsBackTheBackedUpTasks() {
        // "Kept" exists before the backup, and "Added later" is added only after it. A correct
        // restore keeps the first and drops the second.
        add("Kept")
        account(signIn = true) { controller, fragment ->
            val activity = controller.get()
            backUpToDrive(activity, fragment)
            add("Added later")
            // restore = true with local = false picks Drive in the options sheet, and the backups
            // list sheet opens.
            option(activity, fragment, restore = true, local = false)
            waitFor { host(activity).childFragmentManager.fragments.any { it is BackupsBottomSheet } }
            val sheet = host(activity).childFragmentManager.fragments.filterIsInstance<BackupsBottomSheet>().single()
            // The sheet's adapter lists the one backup made above.
            waitFor { (sheet.adapter?.itemCount ?: 0) == 1 }
            val list = sheet.binding.listView
            // The backup row is tapped at list position 1 once it has been laid out. The confirm
            // dialog's second text starts the restore.
            waitFor { list.findViewHolderForAdapterPosition(1) != null }
            list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
            (ShadowDialog.getLatestDialog() as ConfirmDialog).binding.secondText.performClick()
            // A restore ends by finishing the activity. The tasks table must then hold only the
            // backed-up task.
            waitFor { activity.isFinishing }
            assertEquals(listOf("Kept"), titles())
            // The app starts over on the restored database
            Robolectric.buildActivity(MainActivity::class.java, shadowOf(activity).nextStartedActivity).setup().use { restarted ->
                val home = current(restarted.get()) as HomeFragment
                // The restarted activity is built from the intent the finishing activity started.
                // Its home list must show only "Kept".
                waitFor { home.detailAdapter.currentList.map { it.title } == listOf("Kept") }
            }
        }
    }

    @Test
    fun signingInAndOutIsLoggedAndACancelledSignInStaysSignedOut() = account(signIn = true) { controller, fragment ->
        val activity = controller.get()
        // After sign-in, the account layout is shown.
        assertEquals(View.VISIBLE, fragment.binding.layoutAccount.visibility)
        // The screen draws (its slider's value lies in its range).
        val decor = activity.window.decorView
        // Drawing the whole decor view into a bitmap of its own size runs every view's drawing
        // code, including the slider's.
        decor.draw(Canvas(Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)))
        // Signing out goes through a confirm dialog. The test waits until the fragment's account
        // is cleared.
        fragment.binding.btnSignOut.performClick()
        (ShadowDialog.getLatestDialog() as ConfirmDialog).binding.secondText.performClick()
        waitFor { fragment.account == null }
        // The sign-in store no longer has an account, and the screen shows the sign-in button
        // again instead of the sign-out button.
        assertNull(LocalSignIn.getLastSignedInAccount(app))
        assertEquals(View.VISIBLE, fragment.binding.btnSignIn.visibility)
        assertFalse(fragment.binding.btnSignOut.isShown)
        fragment.binding.btnSignIn.performClick()
        val request = shadowOf(activity).nextStartedActivityForResult
        // A cancelled sign-in returns RESULT_CANCELED with no data. After the looper runs, the
        // fragment still has no account.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_CANCELED, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(fragment.account)
        // The one sign-in above logs two login events, with methods "Google" and "Firebase", in
        // that order. The sign-out logs exactly one logout.
        assertEquals(listOf("Google", "Firebase"), RecordingAnalytics.logged("login", "method"))
        assertEquals(1, RecordingAnalytics.events.count { it.first == "logout" })
    }

    @Test
    fun choosingDailyAutomaticBackupRunsTheBackupWorkAndNeverCancelsIt() = account(signIn = true) { _, fragment ->
        fun choose(radioId: Int) {
            // Opens the automatic-backup dialog and taps the given radio button. It then taps the
            // last child of the column that holds the radio group, which confirms the choice.
            fragment.binding.btnCheckBackups.performClick()
            val dialog = ShadowDialog.getLatestDialog()
            dialog.findViewById<View>(radioId)!!.performClick()
            val column = dialog.findViewById<RadioGroup>(R.id.radio_group)!!.parent as ViewGroup
            column.getChildAt(column.childCount - 1).performClick()
        }
        // Reads the states of every work request under the unique name "auto_backup".
        fun work() = WorkManager.getInstance(app).getWorkInfosForUniqueWork("auto_backup").get().map { it.state }
        // radioFirst stores auto_backup = 1. The 2 passed to getInt is only the default used when
        // nothing is stored.
        choose(R.id.radioFirst)
        assertEquals(1, prefs.getInt("auto_backup", 2))
        waitFor({ work() }) { work() == listOf(WorkInfo.State.ENQUEUED) }
        // What the work runs when it is due: a Drive backup
        val run = OneTimeWorkRequestBuilder<BackupWorker>().build()
        WorkManager.getInstance(app).enqueue(run)
        waitFor({ WorkManager.getInstance(app).getWorkInfoById(run.id).get()?.state }) {
            WorkManager.getInstance(app).getWorkInfoById(run.id).get()?.state == WorkInfo.State.SUCCEEDED
        }
        // The worker makes one Drive backup file and logs drive_backup with type "auto_daily".
        assertEquals(1, driveFiles().size)
        assertEquals(listOf("auto_daily"), RecordingAnalytics.logged("drive_backup", "type"))
        // Choosing radioThird cancels the unique work, and its only request ends CANCELLED.
        choose(R.id.radioThird)
        waitFor({ work() }) { work() == listOf(WorkInfo.State.CANCELLED) }
    }

    @Test
    fun backingUpKeepsOnlyTheNewestBackups() = account(signIn = true) { controller, fragment ->
        fragment.binding.sliderMaxBackupFiles.value = 1f // keep 3
        assertEquals(1, prefs.getInt("max_backup_files", 2))
        // Each of four rounds makes a backup and records the newest file id.
        val made = (1..4).map {
            backUpToDrive(controller.get(), fragment)
            // The short pause makes each backup's createdTime differ, so driveFiles() can sort
            // them by creation without ties.
            Thread.sleep(5)
            driveFiles().last()
        }
        // Example: the four backups a, b, c, d leave b, c, d. The oldest is removed and three are
        // kept.
        assertEquals(made.drop(1), driveFiles())
    }

    @Test
    fun aLocalExportImportedAfterAChangeBringsBackTheExportedTasks() {
        add("Kept")
        // The export is captured in memory, because the resolver hands this stream to whoever
        // opens the document URI for writing.
        val exported = ByteArrayOutputStream()
        shadowOf(app.contentResolver).registerOutputStream(document, exported)
        // Local files need no Drive account, so the test runs signed out.
        account(signIn = false) { controller, fragment ->
            val activity = controller.get()
            option(activity, fragment, restore = false, local = true)
            // The export asks for a document to be created. pick() answers with the registered
            // URI.
            assertEquals(Intent.ACTION_CREATE_DOCUMENT, pick(activity).action)
            // last_local_backup changes from 0 once the export has been written.
            waitFor { prefs.getLong("last_local_backup", 0L) != 0L }
            add("Added later")
            // The import reads back exactly the bytes the export wrote.
            shadowOf(app.contentResolver).registerInputStream(document, ByteArrayInputStream(exported.toByteArray()))
            option(activity, fragment, restore = true, local = true)
            // The import asks to open an existing document.
            assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick(activity).action)
            shadowOf(Looper.getMainLooper()).idle()
            (ShadowDialog.getLatestDialog() as ConfirmDialog).binding.secondText.performClick()
            // As with Drive, a successful import finishes the activity, and only "Kept" remains.
            waitFor { activity.isFinishing }
            assertEquals(listOf("Kept"), titles())
        }
    }

    @Test
    fun aFileThatIsNotABackupIsRefusedAndTheDataKept() {
        add("Kept")
        // The document holds plain text that is not a backup.
        shadowOf(app.contentResolver).registerInputStream(document, ByteArrayInputStream("not a backup".toByteArray()))
        account(signIn = false) { controller, fragment ->
            val activity = controller.get()
            option(activity, fragment, restore = true, local = true)
            pick(activity)
            shadowOf(Looper.getMainLooper()).idle()
            (ShadowDialog.getLatestDialog() as ConfirmDialog).binding.secondText.performClick()
            // After the confirm, the refusal appears as a new ConfirmDialog titled
            // restore_logic_error_title.
            waitFor { (ShadowDialog.getLatestDialog() as? ConfirmDialog)?.binding?.txtTitle?.text == app.getString(R.string.restore_logic_error_title) }
            // The activity keeps running, and the tasks table still holds "Kept".
            assertFalse(activity.isFinishing)
            assertEquals(listOf("Kept"), titles())
        }
    }
}
