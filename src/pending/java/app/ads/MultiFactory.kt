/*
 * Runs one of several deferred actions, casting the untyped target to the type its case expects; a
 * target of the wrong type fails with ClassCastException when invoked. Case 0 finishes a
 * PostponeActivity, and case 1 guards a back-stack entry before a factory lookup. Case 2 makes one
 * call on the target, and case 3 builds a navigation host controller for a NavHostFragment and
 * restores its saved state. Any other case treats the target as a String.
 */
package app.ads

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import app.daily_tasks.PostponeActivity
import app.daily_tasks.R

// Holds several deferred factories; [case] selects which one runs on [target].
class MultiFactory(
    val target: Any,
    val case: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (case) {
            0 -> { (target as PostponeActivity).finish() }
            1 -> {
                val entryImpl = (target as w0.k_2).o
                // The guards run in order before the Lazy n is forced, so a false c is reported
                // even when d is also DESTROYED.
                if (!entryImpl.c) {
                    throw IllegalStateException(
                        "You cannot access the NavBackStackEntry's SavedStateHandle until it is added to the NavController's back stack (i.e., the Lifecycle of the NavBackStackEntry reaches the CREATED state)."
                    )
                }
                if ((entryImpl.k as androidx.lifecycle.B_2).d == androidx.lifecycle.p_2.DESTROYED) {
                    throw IllegalStateException(
                        "You cannot access the NavBackStackEntry's SavedStateHandle after the NavBackStackEntry is destroyed."
                    )
                }
                // The lookup is keyed by z0.b_2's class, and its b member is the value returned.
                val factory = (entryImpl.n as Lazy<*>).value as androidx.lifecycle.g0_2
                (androidx.lifecycle.Y_2.f(entryImpl.d as w0.k_2, factory).a(z0.b_2::class) as z0.b_2).b
            }
            2 -> {
                app.util.E_2.i(
                    "kotlin.Unit",
                    u7.j_2.i,
                    emptyArray<u7.g_2>(),
                    G6.a_2(target as w7.Y_2, 26)
                )
            }
            3 -> {
                val fragment = target as NavHostFragment
                // A null from n() fails here, before any controller field is touched.
                val context = fragment.n() ?: throw IllegalStateException(
                    "NavController cannot be created before the fragment is attached"
                )
                val hostController = w0.B_2(context)
                val navController = hostController.b
                // Observer q moves only when m is not already this fragment: it goes to the
                // previous holder's h() result, then is registered on fragment.U. Repeat calls
                // with the same fragment skip both steps.
                if (!fragment.equals(navController.m)) {
                    val previousOwner = navController.m
                    val observer = navController.q
                    if (previousOwner != null) {
                        val previousLifecycle = previousOwner.h()
                        previousLifecycle?.q(observer)
                    }
                    navController.m = fragment
                    fragment.U.j(observer)
                }
                val viewModelStore = fragment.f()
                // A different store may be set only while f is empty; if f holds entries, this
                // throws rather than replacing n.
                if (navController.n != u3.e_2.x(viewModelStore)) {
                    if (!navController.f.isEmpty()) {
                        throw IllegalStateException(
                            "ViewModelStore should be set before setGraph call"
                        )
                    }
                    navController.n = u3.e_2.x(viewModelStore)
                }
                val navigatorProvider = navController.r
                navigatorProvider.a(
                    y0.d_2(
                        fragment.U(),
                        fragment.m()
                    )
                )
                // For example, D = 0 and D = -1 both fall back to R.id.nav_host_fragment.
                val id = if ((fragment.D != 0) && (fragment.D != -1)) {
                    fragment.D
                } else {
                    R.id.nav_host_fragment
                }
                navigatorProvider.a(
                    y0.f_2(fragment.U(), fragment.m(), id)
                )
                // The restore block below runs only when state was saved under this key. On a null
                // bundle, none of d, e, l, k or hostController.e is assigned.
                val savedNavController = (fragment.X.c as r1.e_2).m("android-support-nav:fragment:navControllerState")
                if (savedNavController != null) {
                    savedNavController.classLoader = context.classLoader
                    val navigatorState: Bundle? =
                        if (savedNavController.containsKey("android-support-nav:controller:navigatorState")) {
                            savedNavController.getBundle("android-support-nav:controller:navigatorState")
                                ?: r1.f_2.V("android-support-nav:controller:navigatorState")
                        } else {
                            null
                        }
                    navController.d = navigatorState
                    navController.e = if (savedNavController.containsKey("android-support-nav:controller:backStack")) {
                        o4.b_2.y(savedNavController, "android-support-nav:controller:backStack").toTypedArray()
                    } else {
                        null
                    }
                    val backStackStates = navController.l
                    // l is cleared before refilling, but k is not cleared; its entries are only
                    // overwritten per destination id.
                    backStackStates.clear()
                    if (savedNavController.containsKey("android-support-nav:controller:backStackDestIds") &&
                        savedNavController.containsKey("android-support-nav:controller:backStackIds")
                    ) {
                        val keys: IntArray = savedNavController.getIntArray("android-support-nav:controller:backStackDestIds")
                            ?: r1.f_2.V("android-support-nav:controller:backStackDestIds")
                        val backStackIds = savedNavController.getStringArrayList("android-support-nav:controller:backStackIds")
                            ?: r1.f_2.V("android-support-nav:controller:backStackIds")
                        var index = 0
                        // keys and backStackIds pair by position, and an empty string is stored as
                        // null. If backStackIds is shorter than keys, this throws
                        // IndexOutOfBoundsException.
                        for (destId in keys) {
                            // Save the ID even if it's null
                            navController.k[destId] = backStackIds[index].takeUnless { it == "" }
                            index++
                        }
                    }
                    if (savedNavController.containsKey("android-support-nav:controller:backStackStates")) {
                        val backStackStateIds = savedNavController.getStringArrayList("android-support-nav:controller:backStackStates")
                            ?: r1.f_2.V("android-support-nav:controller:backStackStates")
                        // Each id is read from the prefix plus the id. Ids without a matching key
                        // are skipped, and each saved entry must be a Bundle.
                        for (backStackStateId in backStackStateIds) {
                            val stateKey = "android-support-nav:controller:backStackStates:" + backStackStateId
                            if (savedNavController.containsKey(stateKey)) {
                                val savedStates = o4.b_2.y(savedNavController, stateKey)
                                val deque = ArrayDeque<w0.l_2>(savedStates.size)
                                for (savedState in savedStates) {
                                    deque.addLast(w0.l_2(savedState as Bundle))
                                }
                                backStackStates[backStackStateId] = deque
                            }
                        }
                    }
                    val navControllerDeepLinkHandled =
                        savedNavController.getBoolean("android-support-nav:controller:deepLinkHandled", false)
                    // The two defaults tell an absent key from a stored false. An absent key reads
                    // false then true, giving null; a stored false gives false; a stored true
                    // gives true. The null case becomes false below.
                    val restoredDeepLinkHandled: Boolean? = if (!navControllerDeepLinkHandled &&
                        savedNavController.getBoolean("android-support-nav:controller:deepLinkHandled", true)
                    ) {
                        null
                    } else {
                        navControllerDeepLinkHandled
                    }
                    hostController.e = restoredDeepLinkHandled ?: false
                }
                (fragment.X.c as r1.e_2).y(
                    "android-support-nav:fragment:navControllerState",
                    l0.C_2(hostController, 2)
                )
                // A saved graph id overwrites e0 before this key's provider is registered, so the
                // stored value is read before the same key is rebound.
                val graphId = (fragment.X.c as r1.e_2).m("android-support-nav:fragment:graphId")
                if (graphId != null) {
                    fragment.e0 = graphId.getInt("android-support-nav:fragment:graphId")
                }
                (fragment.X.c as r1.e_2).y(
                    "android-support-nav:fragment:graphId",
                    l0.C_2(fragment, 3)
                )
                val startDestinationId: Int = fragment.e0
                val navInflater = hostController.h
                // A nonzero e0 wins, with no start arguments. Otherwise the fragment arguments
                // supply the graph id and start arguments. With e0 = 0 and no arguments, the id is
                // 0, so q is never called and the controller is returned without a graph.
                if (startDestinationId != 0) {
                    navController.q((navInflater.value as w0.C_2).b(startDestinationId), null)
                } else {
                    val arguments = fragment.f
                    val argumentsGraphId = arguments?.getInt("android-support-nav:fragment:graphId") ?: 0
                    val startDestinationArgs = arguments?.getBundle("android-support-nav:fragment:startDestinationArgs")
                    if (argumentsGraphId != 0) {
                        navController.q(
                            (navInflater.value as w0.C_2).b(argumentsGraphId), startDestinationArgs
                        )
                    }
                }
                hostController
            }
            else -> w0.u_2(target as String, null, null)
        }
    }
}
