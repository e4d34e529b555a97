package app.daily_tasks

import android.os.Looper
import android.view.View
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Runs the main looper until [done] holds (the database and list diffs work off the main thread); fails after 10 s. */
fun waitFor(done: () -> Boolean) {
    repeat(500) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(20)
    }
    assertTrue("condition not reached", done())
}

/**
 * The undo button of the snackbar shown under [root], taken as soon as it is attached. It runs the main looper one task
 * at a time: a whole idle also runs every animation under way, moving the clock, and can run the snackbar past its 5 s.
 */
fun undoButton(root: View): View {
    repeat(500) {
        root.findViewById<View>(com.google.android.material.R.id.snackbar_action)?.let { return it }
        val looper = shadowOf(Looper.getMainLooper())
        if (looper.nextScheduledTaskTime == Duration.ZERO) Thread.sleep(20) else looper.runOneTask()
    }
    return root.findViewById(com.google.android.material.R.id.snackbar_action)!!
}
