package app.daily_tasks

import android.os.Looper
import android.view.View
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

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
 * The undo button of the snackbar shown under [root], taken as soon as it is shown: the test's idling moves the clock
 * through animations, so waiting for the deletion first can run the snackbar past its 5 s and remove it.
 */
fun undoButton(root: View): View {
    waitFor { root.findViewById<View>(com.google.android.material.R.id.snackbar_action) != null }
    return root.findViewById(com.google.android.material.R.id.snackbar_action)!!
}
