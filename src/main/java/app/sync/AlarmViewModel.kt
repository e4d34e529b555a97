package app.sync

import android.app.AlarmManager
import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.client.CategoryDao
import app.client.RoutineStepDao
import app.client.SpaceStepRepository
import app.client.StepDao
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.cachedIn
import D1.Category
import D1.RTask
import D1.Step
import D1.Task2
import D1.TaskFilter
import app.daily_tasks.receivers.CancelAlarm
import app.daily_tasks.receivers.ScheduleAlarm
import app.reminder.PreferenceStore
import app.util2.AlarmHelper
import util.AppUtils.Companion.cancelTaskReminder
import util.AppUtils.Companion.scheduleTaskReminder
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class AlarmViewModel(
    val context: Context,
    private val alarmManager: AlarmManager,
    val prefs: SharedPreferences,
    val prefsRepository: PreferenceStore,
    val taskRunner: StepDao,
    val dataStore: RoutineStepDao,
    val localSource: SpaceStepRepository,
    val categoryDao: CategoryDao
) : ViewModel() {

    var onCompleted: (() -> Any)? = null

    /**
     * Each event goes to only one collector of eventFlow and is buffered while none is collecting.
     */
    private val _eventFlow = Channel<Any>(Channel.BUFFERED)
    val eventFlow = _eventFlow.receiveAsFlow()
    private val _dateRangeEvent = MutableStateFlow(0)

    // Selected date for home screen and other purposes
    private val _selectedDate = MutableStateFlow(LocalDate.now())
    private val _selectedDateEvent = MutableStateFlow(-1L)
    private val _dateRangeUpdateEvent = MutableStateFlow(-1L)
    private val _copySourceDateEvent = MutableStateFlow(-1L)
    private val _dateRangeEventFlow = MutableStateFlow(false)
    private val _dateRangeEventActive = MutableStateFlow(false)
    private val _dateRangeEventException = MutableStateFlow<String?>(null)
    private val _dateRangeEventSource = MutableStateFlow<Any?>(null)
    private val _dateRangeEventTarget = MutableStateFlow<Any?>(null)

    // Passed along to the task DAO writes: arms or cancels the reminder alarms they ask for.
    val dataChangeCallback: (Any) -> Unit = { operation ->
        when (operation) {
            is ScheduleAlarm -> alarmManager.scheduleTaskReminder(context, operation.alarm)
            is CancelAlarm -> alarmManager.cancelTaskReminder(context, operation.alarm)
        }
    }
    private val _dateRangeEventResult = Channel<Any>(Channel.BUFFERED)

    init {
        val sharedPrefs = prefsRepository.sharedPreferences
        // Launches are only counted once the quick guide has been shown.
        if (sharedPrefs.getBoolean("quick_guide_shown", false)) {
            // putInt takes the value before the key. Counts one launch per ViewModel creation: a
            // stored 3 becomes 4, and a missing count becomes 1.
            prefsRepository.putInt(sharedPrefs.getInt("launch_count", 0) + 1, "launch_count")
        }
    }

    /**
     * date must be yyyy-MM-dd. It is parsed only after the routine is saved, so a bad date throws
     * with the save done and onCompleted not called.
     */
    suspend fun saveRoutine(routine: Task2, date: String, items: List<*>) {
        val isReminder = prefsRepository.isTaskReminder()
        taskRunner.saveRoutine(routine, date, items, isReminder, dataChangeCallback)
        val currentDate = LocalDate.parse(date, DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.ENGLISH))
        AlarmHelper.resolveDate(context, prefs, currentDate)
        onCompleted?.invoke()
    }

    /**
     * Returns at once; the scheduling runs later in viewModelScope and is cancelled if the
     * ViewModel is cleared first.
     */
    fun scheduleAlarm(start: Long, end: Long, enabled: Boolean) {
        viewModelScope.launch { runScheduleAlarm(this@AlarmViewModel, start, end, enabled) }
    }

    fun scheduleMeetingAtDate(meeting: Boolean, date: String, start: Long, end: Long) {
        viewModelScope.launch { runScheduleMeetingAtDate(this@AlarmViewModel, start, end, meeting, date) }
    }

    fun scheduleMeetingAtTime(meeting: Boolean, date: String, time: Long) {
        viewModelScope.launch { runScheduleMeetingAtTime(this@AlarmViewModel, time, meeting, date) }
    }

    /**
     * Same order as saveRoutine: save, parse the date, resolve it, then notify.
     */
    suspend fun saveTask(task: RTask, date: String, items: List<*>) {
        val isReminder = prefsRepository.isTaskReminder()
        taskRunner.saveTask(task, date, items, isReminder, dataChangeCallback)
        val currentDate = LocalDate.parse(date, DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.ENGLISH))
        AlarmHelper.resolveDate(context, prefs, currentDate)
        onCompleted?.invoke()
    }

    /**
     * Both days are resolved because the task leaves fromDate and lands on toDate; toDate must be
     * yyyy-MM-dd.
     */
    suspend fun moveTask(id: Long, fromDate: LocalDate, toDate: String) {
        val isReminder = prefsRepository.isTaskReminder()
        taskRunner.moveTask(id, toDate, isReminder, dataChangeCallback)
        AlarmHelper.resolveDates(
            context, prefs,
            fromDate, LocalDate.parse(toDate, DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.ENGLISH))
        )
        onCompleted?.invoke()
    }

    /**
     * resolveDate runs only when updateTasksForDate reports at least one change; a count of 0 is
     * returned without touching the date.
     */
    suspend fun updateSelectedDateTasks(value: Int): Int {
        val date = _selectedDate.value.format(DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.ENGLISH))
        val count = taskRunner.updateTasksForDate(date, value)
        if (count > 0) {
            AlarmHelper.resolveDate(context, prefs, _selectedDate.value)
        }
        return count
    }

    fun scheduleAlarmAt(start: Long, end: Long, enabled: Boolean) {
        viewModelScope.launch { runScheduleAlarmAt(this@AlarmViewModel, start, end, enabled) }
    }

    fun updateStep(step: Step, checked: Boolean) {
        viewModelScope.launch { runUpdateStep(this@AlarmViewModel, step, checked) }
    }

    fun updateTask(task: RTask, checked: Boolean) {
        viewModelScope.launch { runUpdateTask(this@AlarmViewModel, task, checked) }
    }

    suspend fun updateCategoryEntry(id: Long, value: Int, text: String) {
        categoryDao.updateEntry(text, id, value)
    }

    /** The "data" preferences' store, under the name the home screen uses. */
    val preferences: PreferenceStore
        get() = prefsRepository

    /** The day the home screen shows. */
    val selectedDate: MutableStateFlow<LocalDate>
        get() = _selectedDate

    /** Which copy or save a sheet is running (0 none); the sheets set it and reset it when done. */
    val stepCount = MutableStateFlow(0)

    /** The explorer's search text and filters. */
    val tasksFlow = MutableStateFlow(TaskFilter.DEFAULT)

    /** The same filter, under the name the category sheets read it by. */
    val state: MutableStateFlow<TaskFilter>
        get() = tasksFlow

    /** The tasks matching [tasksFlow], paged; a new filter starts a new search. */
    @OptIn(ExperimentalCoroutinesApi::class)
    val listState: Flow<PagingData<Task2>> = tasksFlow.flatMapLatest { filter ->
        Pager(PagingConfig(pageSize = 100)) { searchSource(filter) }.flow
    }.cachedIn(viewModelScope)

    /** The paging source of one search: its SQL depends on the text and on whether categories are chosen. */
    @Suppress("UNCHECKED_CAST")
    fun searchSource(filter: TaskFilter): PagingSource<Int, Task2> =
        TaskSearchQuery(filter, this).invoke() as PagingSource<Int, Task2>

    /** The settings store, under the name the home screen reads it by. */
    val settings: PreferenceStore
        get() = prefsRepository

    /** The day the week strip marks (epoch day of the selected date). */
    val selectedItemId = MutableStateFlow<Long?>(LocalDate.now().toEpochDay())

    /** Run when the home screen's month must reload (set by the home screen). */
    var refreshCallback: (() -> Any)? = null

    /** The tasks of [date] (completed ones too, hidden ones not), again whenever the tasks table changes. */
    fun dayTasks(date: LocalDate): Flow<List<Task2>> {
        val day = date.format(DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.ENGLISH))
        return taskRunner.database.invalidationTracker.createFlow("tasks").map {
            common.AppUtils.runOnDatabase(taskRunner.database, DayTaskRows(day), true, false) as List<Task2>
        }
    }

    /** The days of [month] ("yyyy-MM") that hold tasks. */
    suspend fun monthTaskDays(month: String): List<Int> =
        common.AppUtils.runOnDatabase(taskRunner.database, MonthTaskDays(month), true, false) as List<Int>

    /** Marks [task] done or not done. */
    fun setTaskCompleted(task: Task2, completed: Boolean) {
        viewModelScope.launch { taskRunner.setCompleted(task.taskId, completed) }
    }

    /** Hides [task] (its reminders too) or brings it back. */
    fun setTaskHidden(task: Task2, hidden: Boolean) {
        viewModelScope.launch { common.AppUtils.setTaskFlag(taskRunner, task.taskId, hidden) }
    }

    /** Inserts one of the guide's tip tasks: [type] 1 a task for today, 2 a routine ([order] is the tip's number). */
    suspend fun insertTask(order: Long, type: Int, title: String) {
        if (type == 1) {
            val today = LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.ENGLISH))
            common.AppUtils.addTask(taskRunner, Task2(title, null, today, null, null, null, null, null, false, 0, 0), false, dataChangeCallback)
        } else {
            dataStore.addTaskInTransaction(RTask(title, null, null, null, null, null, null, null, null, null, null, 0))
        }
    }

    // issue 11: the menu sheet (show/hide completed tasks, its event) and the categories sheet.
    /** Completed tasks hidden on home; the menu's entry toggles it. isCloud is the same field. */
    val isLoading = MutableStateFlow(false)
    val isCloud: MutableStateFlow<Boolean> get() = isLoading

    /** The channel behind eventFlow, for the screens that send events. */
    val eventChannel: Channel<Any> get() = _eventFlow

    /** The categories of [type] in list order (with their count), again whenever they change. */
    fun categoryRows(type: Int): Flow<Pair<Int, List<Category>>> =
        categoryDao.db.invalidationTracker.createFlow("categories").map {
            val list = common.AppUtils.runOnDatabase(categoryDao.db, CategoryRows(type), true, false) as List<Category>
            list.size to list
        }

    suspend fun addCategory(category: Category) {
        util.AppUtils.insertCategoryLast(categoryDao, category)
    }

    /** Saves an edited category's name and icon. */
    suspend fun updateCategory(category: Category) {
        common.AppUtils.runOnDatabase(categoryDao.db, CategoryWrite(category.id, listOf(
            "UPDATE categories SET name = ?, color = ? WHERE category_id = ?" to listOf(category.name, category.color)
        )), false, true)
    }

    /** Places [category] just before or after [target] (after when [movedForward]). */
    suspend fun moveCategory(category: Category, target: Category, movedForward: Boolean) {
        util.AppUtils.moveCategory(categoryDao, category, target, movedForward)
    }

    /** Deletes [category]; its tasks (and routines) stay, without a category. */
    suspend fun deleteCategory(category: Category) {
        val tables = if (category.type == 2) listOf("space_tasks") else listOf("tasks", "routine_tasks")
        common.AppUtils.runOnDatabase(categoryDao.db, CategoryWrite(category.id,
            tables.map { "UPDATE $it SET category_id = NULL WHERE category_id = ?" to emptyList<Any?>() } +
                ("DELETE FROM categories WHERE category_id = ?" to emptyList<Any?>())
        ), false, true)
    }

    /** Deletes [category] with its tasks (their reminders too); returns how many tasks went. */
    suspend fun deleteCategoryWithTasks(category: Category): Int {
        if (category.type != 2) return common.AppUtils.removeAllReminders(taskRunner, category.id, dataChangeCallback)
        val count = common.AppUtils.runOnDatabase(categoryDao.db, CategoryTaskCount(category.id), true, false) as Int
        common.AppUtils.runOnDatabase(categoryDao.db, CategoryWrite(category.id, listOf(
            "DELETE FROM space_steps WHERE parent_task_id IN (SELECT task_id FROM space_tasks WHERE category_id = ?)" to emptyList(),
            "DELETE FROM space_tasks WHERE category_id = ?" to emptyList(),
            "DELETE FROM categories WHERE category_id = ?" to emptyList()
        )), false, true)
        return count
    }
}

/** One day's visible tasks in list order. */
private class DayTaskRows(private val date: String) : (androidx.sqlite.SQLiteConnection) -> Any? {
    override fun invoke(connection: androidx.sqlite.SQLiteConnection): Any? {
        val st = connection.prepare(
            "SELECT task_id, title, details, date, time, category_id, priority, completed, done_steps, steps " +
                "FROM tasks WHERE date = ? AND deleted = 0 ORDER BY position"
        )
        try {
            st.bindText(1, date)
            val list = ArrayList<Task2>()
            while (st.step()) {
                list += Task2(
                    if (st.isNull(1)) null else st.getText(1), if (st.isNull(2)) null else st.getText(2), st.getText(3),
                    if (st.isNull(4)) null else st.getText(4), if (st.isNull(5)) null else st.getLong(5), null, null,
                    if (st.isNull(6)) null else st.getLong(6).toInt(), st.getLong(7) != 0L, st.getLong(8).toInt(), st.getLong(9).toInt()
                ).also { it.taskId = st.getLong(0) }
            }
            return list
        } finally {
            st.close()
        }
    }
}

/** The days of one month ("yyyy-MM") that hold visible tasks. */
private class MonthTaskDays(private val month: String) : (androidx.sqlite.SQLiteConnection) -> Any? {
    override fun invoke(connection: androidx.sqlite.SQLiteConnection): Any? {
        val st = connection.prepare("SELECT DISTINCT date FROM tasks WHERE date LIKE ? || '-%' AND deleted = 0")
        try {
            st.bindText(1, month)
            val days = ArrayList<Int>()
            while (st.step()) days += st.getText(0).substring(8, 10).toInt()
            return days
        } finally {
            st.close()
        }
    }
}

// issue 11
/** The categories of one type in list order. */
private class CategoryRows(private val type: Int) : (androidx.sqlite.SQLiteConnection) -> Any? {
    override fun invoke(connection: androidx.sqlite.SQLiteConnection): Any? {
        val st = connection.prepare("SELECT category_id, name, color, type, tasks FROM categories WHERE type = ? ORDER BY position")
        try {
            st.bindLong(1, type.toLong())
            val list = ArrayList<Category>()
            while (st.step()) {
                list += Category(st.getText(1), if (st.isNull(2)) null else st.getLong(2).toInt(), st.getLong(3).toInt(), st.getLong(4).toInt())
                    .also { it.id = st.getLong(0) }
            }
            return list
        } finally {
            st.close()
        }
    }
}

/** The space tasks filed under one category. */
private class CategoryTaskCount(private val id: Long) : (androidx.sqlite.SQLiteConnection) -> Any? {
    override fun invoke(connection: androidx.sqlite.SQLiteConnection): Any? {
        val st = connection.prepare("SELECT COUNT(*) FROM space_tasks WHERE category_id = ?")
        try {
            st.bindLong(1, id)
            return if (st.step()) st.getLong(0).toInt() else 0
        } finally {
            st.close()
        }
    }
}

/** Runs each statement in turn: its own values (text, number or null) first, then the category id. */
private class CategoryWrite(private val id: Long, private val statements: List<Pair<String, List<Any?>>>) :
    (androidx.sqlite.SQLiteConnection) -> Any? {
    override fun invoke(connection: androidx.sqlite.SQLiteConnection): Any? {
        for ((sql, values) in statements) {
            val st = connection.prepare(sql)
            try {
                values.forEachIndexed { i, value ->
                    when (value) {
                        null -> st.bindNull(i + 1)
                        is String -> st.bindText(i + 1, value)
                        else -> st.bindLong(i + 1, (value as Number).toLong())
                    }
                }
                st.bindLong(values.size + 1, id)
                st.step()
            } finally {
                st.close()
            }
        }
        return Unit
    }
}
