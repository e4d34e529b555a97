package state

import D1.TaskFilter
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Writes one change of the filters sheets into the explorer's [filter]: the first day shown ([startDate],
 * yyyy-MM-dd), the priorities and completion states chosen (flags in the order of TaskFilter.DEFAULT's
 * priority and completion lists; none or all chosen = no narrowing), or the categories ([categoryFilter]: the
 * ids, and whether every category is chosen = no narrowing). The sheets read their flags back from the
 * filter's selections.
 */
fun updateFilter(
    filter: MutableStateFlow<TaskFilter>,
    startDate: String? = null,
    priorities: Array<Boolean>? = null,
    completion: Array<Boolean>? = null,
    categoryFilter: Pair<Array<Long>, Boolean>? = null
) {
    val old = filter.value
    filter.value = old.copy(
        startDate = startDate ?: old.startDate,
        priority = priorities?.let { chosen(TaskFilter.DEFAULT.priority, it) } ?: old.priority,
        completion = completion?.let { chosen(TaskFilter.DEFAULT.completion, it) } ?: old.completion,
        category = categoryFilter?.let { if (it.second || it.first.isEmpty()) emptyArray() else it.first } ?: old.category
    )
    // An unchanged filter keeps the old value: the selections go on whichever one the flow holds now (never
    // on the shared DEFAULT).
    val current = filter.value
    if (current === TaskFilter.DEFAULT) return
    current.prioritySelection = (priorities ?: old.prioritySelection).copyOf()
    current.completionSelection = (completion ?: old.completionSelection).copyOf()
    current.categorySelection = categoryFilter ?: old.categorySelection
}

private inline fun <reified T> chosen(values: Array<T>, flags: Array<Boolean>): Array<T> =
    if (flags.all { it } || flags.none { it }) values else values.filterIndexed { i, _ -> flags[i] }.toTypedArray()
