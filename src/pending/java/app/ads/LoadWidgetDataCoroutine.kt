package app.ads

import androidx.lifecycle.lifecycleScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.daily_tasks.AppWidgetSettingsActivity
import app.daily_tasks.data.AppDatabase
import app.ui.adapters.CategoryFilterAdapter
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

// Pages the database rows into the adapter, cached in the activity's lifecycle scope
fun AppWidgetSettingsActivity.loadWidgetData(adapter: CategoryFilterAdapter, pageSize: Int) = lifecycleScope.launch {
    val database = AppDatabase.getInstance(this@loadWidgetData)
    // With placeholders disabled, the adapter only ever holds rows that have actually loaded.
    Pager(PagingConfig(pageSize = pageSize, enablePlaceholders = false)) {
        database.routineDao().getAllRoutineByActive()
    }.flow
        .cachedIn(lifecycleScope)
        .collectLatest { adapter.submitData(it) }
}
