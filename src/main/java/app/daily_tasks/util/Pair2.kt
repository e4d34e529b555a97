/*
 * Pair2 is a type alias, the same type as Kotlin's Pair.
 */
package app.daily_tasks.util

typealias Pair2<A, B> = Pair<A, B>
