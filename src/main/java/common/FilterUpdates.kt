package common

import D1.TaskFilter
import kotlinx.coroutines.flow.MutableStateFlow

/** The category filter sheet's call of state.updateFilter. */
fun updateFilters(filter: MutableStateFlow<TaskFilter>, categoryFilter: Pair<Array<Long>, Boolean>) =
    state.updateFilter(filter, categoryFilter = categoryFilter)
