package app.daily_tasks.ui.fragments

import app.sync.ResolveTaskChangeJob
import android.widget.ImageView
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.paging.PagingData
import androidx.paging.insertSeparators
import androidx.paging.map
import app.daily_tasks.databinding.ListScreenBinding
import app.model.ListEntry
import app.model.TaskItem
import app.reminder.PreferenceStore
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import D1.Task
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/*
 * The explorer screen's names for fragment_explorer's views, the settings it reads and the list it shows,
 * joined to the binding's fields, PreferenceStore and the paged search (AlarmViewModel.listState).
 */
val ListScreenBinding.imgClear: ImageView get() = imageEnd
val ListScreenBinding.fabFilters: ExtendedFloatingActionButton get() = fab

/** The time format setting (1 12-hour, 2 24-hour). */
val PreferenceStore.is24HourFormat: Int get() = timeFormat()
val PreferenceStore.firstDayOfWeek: Int get() = weekStart()

/** The search results as the list's rows: each day's tasks after a separator with the day. */
val PagingData<Task>.tasks: PagingData<ListEntry>
    get() = map { TaskItem(it) as ListEntry }.insertSeparators { before, after ->
        ResolveTaskChangeJob().resolveDateChange(before as? TaskItem, after as? TaskItem)
    }
