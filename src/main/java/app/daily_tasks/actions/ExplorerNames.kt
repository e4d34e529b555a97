package app.daily_tasks.actions

import android.widget.LinearLayout
import androidx.navigation.NavController
import app.daily_tasks.databinding.ListScreenBinding

/** NavController.navigateUp under the short name the explorer's back click calls. */
fun NavController.c(): Boolean = navigateUp()

/** The explorer's retry row (fragment_explorer's bottom bar). */
val ListScreenBinding.llRetry: LinearLayout get() = bottomBar
