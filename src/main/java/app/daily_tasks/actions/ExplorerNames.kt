package app.daily_tasks.actions

import android.view.View
import android.widget.LinearLayout
import androidx.navigation.NavController
import app.daily_tasks.databinding.ListScreenBinding
import app.daily_tasks.ui.MyLinearLayout

/** NavController.navigateUp under the short name the explorer's back click calls. */
fun NavController.c(): Boolean = navigateUp()

/** The explorer's retry row (fragment_explorer's bottom bar). */
val ListScreenBinding.llRetry: LinearLayout get() = bottomBar

/** The explorer's empty-result view shown or hidden. */
fun MyLinearLayout.show() {
    visibility = View.VISIBLE
}

fun MyLinearLayout.hide() {
    visibility = View.GONE
}
