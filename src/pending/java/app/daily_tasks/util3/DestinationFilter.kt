/*
 * Predicate over navigation destinations that is true only for a destination whose node id is not
 * yet a key of the navigator's destinations map.
 */
package app.daily_tasks.util3

import navigation.NavDestination

// Both kinds apply the same check.
class DestinationFilter(
    val navigator: NavController,
    val kind: Int
) : (NavDestination) -> Boolean {
    override fun invoke(destination: NavDestination): Boolean =
        when (kind) {
            0 -> !navigator.destinations.containsKey(destination.node.id)
            else -> !navigator.destinations.containsKey(destination.node.id)
        }
}
