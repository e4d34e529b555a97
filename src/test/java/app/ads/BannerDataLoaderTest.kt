/*
 * Checks that the banner loader shows an enabled banner exactly once and shows nothing for a
 * disabled or failed response. A local HTTP server serves the current `body` with the current
 * `status`, and its URL is stored under `bd_url` before the activity starts. The app's own start
 * runs one load, and `loadedAtStart` polls for it. A test may then change `body` and `status` and
 * call the loader again directly. The `RecordingAnalytics` shadow captures the events that the
 * assertions read.
 */
package app.ads

import android.content.Context
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.daily_tasks.MainActivity
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(AndroidJUnit4::class)
@Config(shadows = [RecordingAnalytics::class])
class BannerDataLoaderTest {
    private lateinit var server: HttpServer
    /**
     * Both fields are read on each request, so a test can change them between the start's load and
     * its own.
     */
    private var body = ""
    private var status = 200

    @Before
    fun serve() {
        // Port 0 lets the system pick a free port, which is read back when the URL is written.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/bd.json") { exchange ->
            val bytes = body.toByteArray()
            // The length is the byte count, not the character count, so the declared length
            // matches what is written.
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            // Closing the body stream through `use` completes the exchange.
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        // The recorded events live in a companion list shared by all tests, so they are emptied
        // before each one.
        RecordingAnalytics.events.clear()
        // `commit` writes synchronously, so the URL is in place before `setup()` starts the
        // activity and its startup load.
        ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("data", Context.MODE_PRIVATE).edit()
            .putString("bd_url", "http://127.0.0.1:${server.address.port}/bd.json").commit()
    }

    @After
    fun stop() = server.stop(0)

    /** The app's start loads the banner itself (StartupTasks): waits until it has. */
    private fun loadedAtStart() {
        // Gives up silently after 200 rounds of idling and sleeping, and returns early once a
        // `bd_loaded` cause has been logged.
        repeat(200) {
            ShadowLooper.idleMainLooper()
            if (RecordingAnalytics.logged("bd_loaded", "cause").isNotEmpty()) return
            Thread.sleep(20)
        }
    }

    private fun load(activity: MainActivity) {
        // `runBlocking` waits for the suspending invoke to finish, and idling the main looper then
        // runs any UI work it posted.
        runBlocking { BannerDataLoader(activity)() }
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun enabledBannerIsShownOnce() {
        body = """{"enabled":true,"identifier":"b1","title":"News","message":"Hello","buttonText":"Got it"}"""
        Robolectric.buildActivity(MainActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            loadedAtStart()
            val dialog = ShadowDialog.getLatestDialog()
            assertTrue(dialog.isShowing)
            assertEquals("Hello", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
            assertEquals(listOf("Code: 200"), RecordingAnalytics.logged("bd_loaded", "cause"))
            assertEquals(listOf("b1"), RecordingAnalytics.logged("bd_mg_show", "identifier"))
            // A second load serving the same identifier `b1` must not show another dialog, so the
            // shown count stays at 1.
            load(activity)
            assertEquals(1, ShadowDialog.getShownDialogs().size)
        }
    }

    @Test
    fun disabledOrFailedBannerShowsNothing() {
        body = """{"enabled":false,"identifier":"b2","title":"News","message":"Hello","buttonText":"Got it"}"""
        Robolectric.buildActivity(MainActivity::class.java).setup().use { controller ->
            loadedAtStart()
            // Changed after the start's load, so only the direct load gets the 404 and the enabled
            // `b3` body.
            status = 404
            body = """{"enabled":true,"identifier":"b3","title":"News","message":"Hello","buttonText":"Got it"}"""
            load(controller.get())
            assertEquals(0, ShadowDialog.getShownDialogs().size)
            // The start's load got 200 and is not logged as a failure, so only the 404 appears
            // here.
            assertEquals(listOf("Code: 404"), RecordingAnalytics.logged("bd_load_failed", "cause"))
            // Neither the disabled `b2` nor the failed `b3` logs a show.
            assertEquals(emptyList<String>(), RecordingAnalytics.logged("bd_mg_show", "identifier"))
        }
    }
}
