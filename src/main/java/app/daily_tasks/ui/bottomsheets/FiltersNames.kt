package app.daily_tasks.ui.bottomsheets

import app.reminder.PreferenceStore
import kotlinx.coroutines.flow.MutableStateFlow

/*
 * The filter sheets' short names: the flow's value, a pair's halves (category ids, all chosen) and the week
 * start the month picker starts its weeks on.
 */
fun <T> MutableStateFlow<T>.i(): T = value

val <A, B> Pair<A, B>.a: A get() = first
val <A, B> Pair<A, B>.b: B get() = second

fun PreferenceStore.c(): Int = weekStart()
