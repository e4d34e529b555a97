/*
 * Inflates the app's navigation graph into a bare NavController and checks that each id the
 * screens navigate with leads from its starting destination to the expected one. It also checks
 * that arguments reach their destinations. Fragment and dialog destinations are backed by stub
 * navigators, so no screen is created. Each check first navigates to its starting destination,
 * then follows the id and reads the controller's current destination or back stack entry.
 */
package app.daily_tasks

import android.content.Context
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.Navigator
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith

/** The navigation graph against the ids the screens navigate with (numbers as the code holds them). */
@RunWith(AndroidJUnit4::class)
class NavGraphTest {
    /**
     * Robolectric's application context is enough for resource lookups and graph inflation.
     */
    private val context = ApplicationProvider.getApplicationContext<Context>()

    // Screens and sheets stand in as plain destinations: the graph is under test, not the fragments.
    private val nav = NavController(context).apply {
        // Registering a stub under each of these navigator names lets the graph's destinations of
        // those kinds inflate and become current without creating any views.
        for (name in listOf("fragment", "dialog")) {
            navigatorProvider.addNavigator(name, object : Navigator<NavDestination>() {
                override fun createDestination() = NavDestination(name)
            })
        }
        // setGraph also navigates to the graph's start destination, which the first test expects
        // to be homeFragment.
        setGraph(R.navigation.nav_graph)
    }

    /**
     * Navigating to from by its destination id first makes it current, so an action declared on
     * that destination resolves; graph-level actions and plain destination ids resolve as well.
     * For example, go(explorerFragment, action_explorerFragment_to_stepsFragment) returns the
     * stepsFragment destination.
     */
    private fun go(from: Int, id: Int, args: android.os.Bundle? = null): NavDestination {
        nav.navigate(from)
        nav.navigate(id, args)
        // The !! fails the test outright if navigation left no current destination.
        return nav.currentDestination!!
    }

    @Test
    fun eachIdTheCodeNavigatesWithLeadsToItsDestination() {
        assertEquals(R.id.homeFragment, nav.currentDestination!!.id)
        val home = R.id.homeFragment; val explorer = R.id.explorerFragment; val routines = R.id.routinesFragment; val space = R.id.spaceFragment
        val steps = R.id.stepsFragment; val taskSheet = R.id.taskBottomSheet; val filters = R.id.filtersBottomSheet; val menu = R.id.menuBottomSheet
        // Each triple is (starting destination, id navigated with, expected destination), and the
        // expected destination is taken as listed. For instance, action_global_accountFragment
        // from home must end on settingsFragment, and action_steps_to_journal from home must end
        // on pendingRoutinesBottomSheet.
        val routes = listOf(
            Triple(explorer, R.id.action_explorerFragment_to_stepsFragment, steps), Triple(explorer, R.id.action_explorerFragment_to_taskBottomSheet, taskSheet),
            Triple(filters, R.id.action_filtersBottomSheet_to_categoryFilterBottomSheet, R.id.categoryFilterBottomSheet),
            Triple(R.id.categoryFilterBottomSheet, R.id.action_categoryFilterBottomSheet_to_filtersBottomSheet, filters),
            Triple(home, R.id.action_global_settingsFragment, R.id.settingsFragment), Triple(home, R.id.action_homeFragment_to_taskBottomSheet, taskSheet),
            Triple(routines, R.id.action_routinesFragment_to_newTaskBottomSheet, R.id.newTaskBottomSheet), Triple(routines, R.id.action_routinesFragment_to_taskBottomSheet, taskSheet),
            Triple(space, R.id.action_spaceFragment_to_newTaskBottomSheet, R.id.newTaskBottomSheet), Triple(space, R.id.action_spaceFragment_to_taskBottomSheet, taskSheet),
            Triple(taskSheet, R.id.action_taskBottomSheet_to_nav_share, R.id.shareFragment), Triple(taskSheet, R.id.action_taskBottomSheet_to_stepsFragment, steps),
            Triple(R.id.accountFragment, R.id.action_accountFragment_to_backupOptionsBottomSheet, R.id.backupOptionsBottomSheet),
            Triple(home, R.id.dialogQuickGuideFragment, R.id.dialogQuickGuideFragment),
            Triple(home, R.id.action_global_accountFragment, R.id.settingsFragment),
            Triple(home, R.id.action_global_to_infoFragment, R.id.settingsFragment),
            Triple(home, R.id.action_global_taskFragment, R.id.newTaskBottomSheet),
            Triple(home, R.id.action_dailyTaskDetailFragment_to_fragmentTaskAdd, steps),
            Triple(home, R.id.action_steps_to_summary, R.id.newTaskBottomSheet),
            Triple(home, R.id.action_steps_to_journal, R.id.pendingRoutinesBottomSheet),
            Triple(home, R.id.action_homeFragment_to_explorerFragment, explorer),
            Triple(home, R.id.action_homeFragment_to_routinesFragment, routines),
            Triple(home, R.id.action_homeFragment_to_spaceFragment, space),
            Triple(home, R.id.action_homeFragment_to_settingsFragment, R.id.settingsFragment),
            Triple(home, R.id.action_homeFragment_to_menuBottomSheet, menu),
            Triple(explorer, R.id.action_explorerFragment_to_spaceFragment, space),
            Triple(explorer, R.id.action_explorerFragment_to_filtersBottomSheet, filters),
            Triple(routines, R.id.action_routinesFragment_to_fragmentTaskAdd, steps),
            Triple(space, R.id.action_spaceFragment_to_pagerDialog, steps),
            Triple(steps, R.id.stepPanel, R.id.fragmentInbox),
            Triple(R.id.fragmentInbox, R.id.action_global_editInboxFragment, R.id.shareFragment),
            Triple(R.id.settingsFragment, R.id.action_settingsFragment_to_accountFragment, R.id.accountFragment),
            Triple(R.id.settingsFragment, R.id.action_settingsFragment_to_removeAdsFragment, R.id.removeAdsFragment),
            Triple(R.id.settingsFragment, R.id.fragment_settings, R.id.accountFragment),
            Triple(R.id.settingsFragment, R.id.task_length_fragment, R.id.removeAdsFragment),
            Triple(R.id.settingsFragment, R.id.task_amount_fragment, R.id.appThemeFragment),
            Triple(R.id.settingsFragment, R.id.linked_task_settings, R.id.navGesturesFragment),
            Triple(R.id.settingsFragment, R.id.copy_button, R.id.remindersFragment),
            Triple(R.id.accountFragment, R.id.settingsBackupScreen, R.id.backupsBottomSheet),
            Triple(menu, R.id.action_taskSheet_to_settingsSheet, R.id.settingsFragment),
            Triple(menu, R.id.action_taskSheet_to_importSheet, R.id.accountFragment),
            Triple(menu, R.id.action_taskSheet_to_changePrioritySheet, R.id.categoriesBottomSheet),
            Triple(menu, R.id.action_taskSheet_to_tagSheet, R.id.settingsFragment),
        )
        // A bound reference to getResourceEntryName turns ids into their resource names.
        val name = context.resources::getResourceEntryName
        // Comparing entry names instead of ints gives readable failures, with a message such as
        // "homeFragment -> action_steps_to_journal" naming the route that broke.
        for ((from, id, to) in routes) assertEquals("${name(from)} -> ${name(id)}", name(to), name(go(from, id).id))
    }

    @Test
    fun argumentsReachTheShareGraphAndTheTaskSheetDefaultsFromExplorer() {
        // The entry reached through the share action must carry the bundle's values: id 7L as a
        // Long and type 2 as an Int.
        go(R.id.taskBottomSheet, R.id.action_taskBottomSheet_to_nav_share, bundleOf("id" to 7L, "type" to 2))
        val share = nav.currentBackStackEntry!!.arguments!!
        assertEquals(7L, share.getLong("id"))
        assertEquals(2, share.getInt("type"))
        // The bundle omits fromExplorer. Because true is the fallback, the check passes only when
        // the entry holds fromExplorer set to false, which can then only come from the graph.
        go(R.id.explorerFragment, R.id.action_explorerFragment_to_taskBottomSheet, bundleOf("taskId" to 1L, "taskType" to 1, "weekStart" to 1, "timeFormat" to 1))
        assertFalse(nav.currentBackStackEntry!!.arguments!!.getBoolean("fromExplorer", true))
    }
}
