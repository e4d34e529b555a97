/*
 * Predicate that is true only for a key absent from the source's keys(), so it keeps keys the
 * source lacks.
 */
package app.daily_tasks.util3

import navigation.KeySource

// Both kinds apply the same check.
class KeyFilter(
    val source: KeySource,
    val kind: Int
) : (String) -> Boolean {
    override fun invoke(key: String): Boolean =
        when (kind) {
            0 -> !source.keys().contains(key)
            else -> !source.keys().contains(key)
        }
}
