package app.daily_tasks.actions

import androidx.navigation.NavController

/** NavController.navigateUp under the short name the explorer's back click calls. */
fun NavController.c(): Boolean = navigateUp()
