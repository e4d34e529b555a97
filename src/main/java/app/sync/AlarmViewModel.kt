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
import androidx.room.withTransaction
import D1.Category
import D1.RTask
import D1.Step
import D1.Task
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
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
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
    suspend fun saveRoutine(routine: Task, date: String, items: List<*>) {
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
    val listState: Flow<PagingData<Task>> = tasksFlow.flatMapLatest { filter ->
        Pager(PagingConfig(pageSize = 100)) { searchSource(filter) }.flow
    }.cachedIn(viewModelScope)

    /** The paging source of one search: its SQL depends on the text and on whether categories are chosen. */
    @Suppress("UNCHECKED_CAST")
    fun searchSource(filter: TaskFilter): PagingSource<Int, Task> =
        TaskSearchQuery(filter, this).invoke() as PagingSource<Int, Task>

    /** The settings store, under the name the home screen reads it by. */
    val settings: PreferenceStore
        get() = prefsRepository

    /** The chosen category chip of home's source list, under the name the home screen reads it by (-1: all). */
    val selectedItemId: MutableStateFlow<Long>
        get() = selectedId

    /** Run when the home screen's month must reload (set by the home screen). */
    var refreshCallback: (() -> Any)? = null

    /**
     * The tasks of [date] in [category] (-1: every category; 0: none or a deleted one), completed ones too,
     * hidden ones not, again whenever the tasks table changes: the day query of TaskQueryProducer kind 1.
     */
    fun dayTasks(date: LocalDate, category: Long = -1L): Flow<List<Task>> {
        val day = date.format(DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.ENGLISH))
        return taskRunner.database.invalidationTracker.createFlow("tasks", "categories").map {
            common.AppUtils.runOnDatabase(taskRunner.database, DayTaskRows(day, category), true, false) as List<Task>
        }
    }

    /** The days of [month] ("yyyy-MM") that hold tasks. */
    suspend fun monthTaskDays(month: String): List<LocalDate> =
        common.AppUtils.runOnDatabase(taskRunner.database, MonthTaskDays(month), true, false) as List<LocalDate>

    /** Marks [task] done or not done. */
    fun setTaskCompleted(task: Task, completed: Boolean) {
        viewModelScope.launch { DateCompletionUpdate(task.taskId, completed, task.date) }
    }

    /** Hides [task] (its reminders too) or brings it back. */
    fun setTaskHidden(task: Task, hidden: Boolean) {
        viewModelScope.launch { if (hidden) TaskCompletedEvent(this@AlarmViewModel, task).run() else common.AppUtils.setTaskFlag(taskRunner, task.taskId, false) }
    }

    /** Inserts one of the guide's tip tasks: [type] 1 a task for today, 2 a routine ([order] is the tip's number). */
    suspend fun insertTask(order: Long, type: Int, title: String) {
        if (type == 1) {
            val today = LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.ENGLISH))
            common.AppUtils.addTask(taskRunner, Task(title, null, today, null, null, null, null, null, false, 0, 0), false, dataChangeCallback)
        } else {
            dataStore.addTaskInTransaction(RTask(title, null, null, null, null, null, null, null, null, null, null, 0))
        }
    }

    // The task sheet
    /** The category type of the open sheet (1 tasks and routines, 2 space) with its task's category id; the last one is replayed to a sheet that subscribes after its task loaded. */
    val content = kotlinx.coroutines.flow.MutableSharedFlow<Pair<*, *>?>(replay = 1, extraBufferCapacity = 1)

    /** The task sheet's menu entries: 1 a task's, 2 a routine's, 3 a space task's (its task type). */
    var menuSelection = 1

    /** Which copy of the task sheet runs (0 none), under the name the routine copy sets it by. */
    val loadingState: MutableStateFlow<Int>
        get() = stepCount

    /** The routines' store, under the name the sheet's routine copy reads steps from. */
    val stepDao: RoutineStepDao
        get() = dataStore

    /**
     * The task of a sheet ([type] 1 task, 2 routine, 3 space task), again whenever its table changes; null when
     * it is missing or deleted. Its category goes to [content] with it.
     */
    fun sheetTask(type: Int, id: Long): Flow<Any?> {
        menuSelection = type
        sheetTaskId.value = id
        val table = when (type) { 1 -> "tasks"; 2 -> "routine_tasks"; else -> "space_tasks" }
        return taskRunner.database.invalidationTracker.createFlow(table, "categories").map {
            val task: Any? = when (type) {
                1 -> taskRunner.task(id)
                2 -> dataStore.dayTask(id)
                else -> localSource.habit(id)
            }
            val categoryId = when (task) { is Task -> task.categoryId; is RTask -> task.categoryId; is D1.STask -> task.categoryId; else -> null }
            content.tryEmit(Pair(if (type == 3) 2 else 1, categoryId))
            task
        }
    }

    /** Saves a task's edits; [syncText] also passes a new title or details on to its reminders. */
    fun save(task: Task, syncText: Boolean) {
        viewModelScope.launch {
            common.AppUtils.updateTask(taskRunner, task, syncText, prefsRepository.isTaskReminder(), dataChangeCallback)
            AlarmHelper.resolveDate(context, prefs, LocalDate.parse(task.date, DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.ENGLISH)))
            onCompleted?.invoke()
        }
    }

    /** Saves a space task's edits. */
    fun save(task: D1.STask) {
        viewModelScope.launch {
            common.AppUtils.runOnDatabase(
                localSource.database,
                app.client.SpaceTaskUpdate(task.title, task.details, task.categoryId, task.priority, task.taskId), false, true
            )
        }
    }

    /** Saves a routine's edits. */
    fun save(routine: RTask) {
        viewModelScope.launch {
            common.AppUtils.runOnDatabase(
                dataStore.database,
                app.client.RoutineTaskUpdate(
                    routine.title, routine.details, routine.time, routine.startDate, routine.repeatEvery,
                    routine.repeatType, routine.repeatInfo, routine.categoryId, routine.priority, routine.taskId
                ), false, true
            )
        }
    }

    /** Checks a task (of [date]) off or back, then refreshes the widgets showing the day. */
    fun setRoutineDone(done: Boolean, date: String, id: Long) = scheduleMeetingAtTime(done, date, id)

    /** Checks a space task off or back. */
    fun setTaskDone(id: Long, done: Boolean) {
        viewModelScope.launch {
            TaskCompletionUpdate(id, done)
        }
    }

    /** Moves a task from [fromDate] to [toDate] (the sheet's move). */
    suspend fun saveDateRange(id: Long, fromDate: LocalDate, toDate: String) = moveTask(id, fromDate, toDate)

    /** Adds a routine with its steps to [date] as a task. */
    suspend fun addTaskToDate(routine: RTask, date: String, steps: List<*>) = saveTask(routine, date, steps)

    /** Deletes the task of a sheet ([type] 1 task, 2 routine, 3 space task). */
    suspend fun deleteSheetTask(type: Int, id: Long) {
        when (type) {
            1 -> {
                val task = taskRunner.task(id)
                task?.let { TaskCompletedEvent(this, it).run() }
                task?.let { AlarmHelper.resolveDate(context, prefs, LocalDate.parse(it.date, DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.ENGLISH))) }
            }
            2 -> TaskDeletion(id).also { onCompleted?.invoke() }
            else -> localSource.habit(id)?.let { TaskDeleteEvent(this, it).run() }.also { onCompleted?.invoke() }
        }
    }

    // The members the steps screen and the step sheet call.

    /** The steps screen's search text, LIKE-escaped with '!' (null: no search). */
    val searchQuery = MutableStateFlow<String?>(null)

    /** Where the steps screen reads its time format (1 12h, 2 24h) from. */
    val categoryState: PreferenceStore
        get() = prefsRepository

    /**
     * The steps of task [taskId] of [type] whose title holds [AlarmViewModel.searchQuery], paged in list order
     * (the DAOs' step searches, again whenever the steps change): D1.Step rows for type 1, SStep for 3, RStep otherwise.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    @Suppress("UNCHECKED_CAST")
    fun stepPages(type: Int, taskId: Long): Flow<PagingData<Any>> = searchQuery.flatMapLatest { query ->
        Pager(PagingConfig(100, enablePlaceholders = false)) {
            val pattern = "%${query ?: ""}%"
            when (type) {
                1 -> taskRunner.searchSteps(taskId, pattern)
                3 -> localSource.observeStepsByTitle(taskId, pattern)
                else -> dataStore.searchSteps(taskId, pattern)
            } as PagingSource<Int, Any>
        }.flow
    }

    /** Deletes (true) or restores a task's step. */
    fun setStepDeleted(step: Step, deleted: Boolean) = updateStep(step, deleted)

    fun runStep(step: Step, deleted: Boolean) = updateStep(step, deleted)

    /** Deletes (true) or restores a routine's step. */
    fun setRStepDeleted(taskId: Long, stepId: Long, deleted: Boolean) = scheduleAlarm(stepId, taskId, deleted)

    /** Deletes (true) or restores a space task's step, keeping the task's step counts. */
    fun setSStepDeleted(taskId: Long, stepId: Long, deleted: Boolean) {
        viewModelScope.launch {
            if (deleted) localSource.goalStep(stepId)?.let { return@launch StepDeleteEvent(this@AlarmViewModel, it).run() }
            common.AppUtils.runOnDatabase(taskRunner.database, SpaceStepWrite(1, stepId, taskId, deleted), false, true)
        }
    }

    fun cancelAlarm(stepId: Long, taskId: Long, deleted: Boolean) = setSStepDeleted(taskId, stepId, deleted)

    /** Marks a space task's step done or not done, keeping the task's done count. */
    fun setStepDone(stepId: Long, taskId: Long, done: Boolean) {
        viewModelScope.launch { StepCompletionUpdate(stepId, taskId, done) }
    }

    /** Marks a task's step done or not done; [date] is its day (the widgets showing it refresh). */
    fun scheduleRange(done: Boolean, date: String, stepId: Long, taskId: Long) =
        scheduleMeetingAtDate(done, date, stepId, taskId)

    /** Drag reorder: puts [moved] right after (after = true) or right before [target]. */
    suspend fun reorderSteps(moved: Step, target: Step, after: Boolean) =
        common.AppUtils.moveStep(taskRunner, moved, target, after)

    suspend fun reorderRSteps(moved: D1.RStep, target: D1.RStep, after: Boolean) =
        app.util.AdUtils.moveStep(dataStore, moved, target, after)

    /** Space steps are dragged one row at a time: the two rows swap positions. */
    suspend fun reorderSSteps(moved: D1.SStep, target: D1.SStep, after: Boolean) {
        common.AppUtils.runOnDatabase(taskRunner.database, SpaceStepWrite(3, moved.stepId, target.stepId, after), false, true)
    }

    /**
     * The step sheet's reads: one step by id (null when missing or deleted), again whenever its table changes
     * (its chips and header follow each edit).
     */
    fun getSteps(stepId: Long): Flow<Step?> = taskRunner.database.invalidationTracker.createFlow(stepTable(1)).map { taskRunner.step(stepId) }

    fun getTaskSteps(stepId: Long): Flow<D1.RStep?> = taskRunner.database.invalidationTracker.createFlow(stepTable(2)).map { dataStore.dayStep(stepId) }

    fun getSubTasks(stepId: Long): Flow<D1.SStep?> = taskRunner.database.invalidationTracker.createFlow(stepTable(3)).map { localSource.goalStep(stepId) }

    /** Adds a step to a task (its reminder too, when it has a time). */
    fun saveWorkStep(step: Step) {
        // In one transaction, so steps saved in quick succession each get their own last position.
        viewModelScope.launch {
            app.util2.runInTransaction(taskRunner.database) { common.AppUtils.addStep(taskRunner, step, prefsRepository.isTaskReminder(), dataChangeCallback) }
        }
    }

    /** Saves an edited step of a task; [titleChanged] also updates the text of its reminder. */
    fun updateWorkStep(step: Step, titleChanged: Boolean) {
        viewModelScope.launch {
            common.AppUtils.updateStep(taskRunner, step, titleChanged, prefsRepository.isTaskReminder(), dataChangeCallback)
            // The sheet's check mark: a change of completion also counts on the task.
            common.AppUtils.setStepDone(taskRunner, step.id, step.taskId, step.completed)
        }
    }

    fun addItem(step: D1.RStep) {
        viewModelScope.launch { syncRStep(step) }
    }

    fun updateTask(step: D1.RStep) {
        viewModelScope.launch { common.AppUtils.runOnDatabase(taskRunner.database, StepRows(2, step.stepId, null, step), false, true) }
    }

    fun saveSubtask(step: D1.SStep) {
        viewModelScope.launch { syncSStep(step) }
    }

    fun updateSubtaskName(step: D1.SStep) {
        viewModelScope.launch { common.AppUtils.runOnDatabase(taskRunner.database, StepRows(3, step.stepId, null, step), false, true) }
    }

    /**
     * The CSV of the steps of task [taskId] of [type] made in the last week (range 1), month (2) or year (3),
     * oldest first: a header line, then title, date, time, priority and completed of each step.
     */
    suspend fun stepsCsv(type: Int, taskId: Long, range: Int): String {
        val from = exportRangeStart(range, LocalDate.now()).atStartOfDay(java.time.ZoneId.systemDefault()).toEpochSecond()
        @Suppress("UNCHECKED_CAST")
        val rows = common.AppUtils.runOnDatabase(taskRunner.database, StepRows(type, taskId, null, from), true, false) as List<Any>
        return csvText("title,date,time,priority,completed", rows.map { row ->
            when (row) {
                is Step -> listOf(row.title, row.date, row.time, row.priority, row.completed)
                is D1.SStep -> listOf(row.title, null, null, row.priority, row.completed)
                else -> (row as D1.RStep).let { listOf(it.title, null, it.time, it.priority, null) }
            }
        })
    }

    // The routines screen
    // searchQuery (above) is also the routines list's search term, LIKE-escaped with '!' (RoutinesFragment.applySearchQuery).

    /** The category the routines, space or home list shows (its chip); -1 shows every category. */
    val selectedId = MutableStateFlow(-1L)

    val selectedSourceId: MutableStateFlow<Long>
        get() = selectedId

    /**
     * The rows of a source list of categories of [type]: a loading row first, then "all" (id -1) and the
     * categories in list order, again whenever they change; an error row if they can't be read.
     */
    fun observeProgressState(type: Int): Flow<List<app.model.HeaderRow>> =
        tasksFor(type).map { categories ->
            listOf<app.model.HeaderRow>(app.model.CategoryRow(-1L, context.getString(app.daily_tasks.R.string.all_categories))) +
                categories.map { app.model.CategoryRow(it.id, it.name ?: "") }
        }.onStart { emit(listOf(app.model.LoadingRow)) }.catch { emit(listOf(app.model.ErrorRow)) }

    /** The routines in list order, paged, following [searchQuery] and [selectedSourceId]. */
    val routines: Flow<PagingData<RTask>> = searchQuery.flatMapLatest { term ->
        selectedSourceId.flatMapLatest { category ->
            Pager(PagingConfig(100, enablePlaceholders = false)) { routineSource(term, category) }.flow
        }
    }.cachedIn(viewModelScope)

    /**
     * The routines of [category] (-1: all), or those whose title, details or a step's title match [term]: the
     * queries of the routines list (RoutineQueryProducer kind 1, which stays pending with the other lists).
     */
    @Suppress("UNCHECKED_CAST")
    fun routineSource(term: String?, category: Long): PagingSource<Int, RTask> {
        if (term == null) {
            val sql = """SELECT task_id, title, details, time, start_date, repeat_every, repeat_type, 
        repeat_info, IFNULL(c.category_id, 0) AS c_id, c.name AS category_name,
        c.color AS category_color, priority, steps FROM routine_tasks r
        LEFT JOIN categories c ON r.category_id = c.category_id
        WHERE (? = -1 OR c_id = ?) AND deleted = 0 ORDER BY r.position""".trimIndent()
            return app.client.SwitchedCountFlow(androidx.room.RoomRawQuery(sql) { app.client.TaskSqlAction(category, 16)(it) }, dataStore,
                dataStore.database, arrayOf("routine_tasks", "categories"), 1) as PagingSource<Int, RTask>
        }
        val sql = """SELECT DISTINCT task_id, r.title, details, r.time, start_date, repeat_every,
        repeat_type, repeat_info, IFNULL(c.category_id, 0) AS c_id, c.name AS category_name,
        c.color AS category_color, r.priority, steps FROM routine_tasks r LEFT JOIN categories c
        ON r.category_id = c.category_id LEFT JOIN routine_steps s ON r.task_id = s.parent_task_id
        WHERE (? = -1 OR c_id = ?) AND r.deleted = 0 AND IFNULL(s.deleted, 0) = 0 AND
        (r.title LIKE ? ESCAPE '!' OR details LIKE ? ESCAPE '!' OR
        s.title LIKE ? ESCAPE '!') ORDER BY r.position""".trimIndent()
        return app.client.SwitchedCountFlow(androidx.room.RoomRawQuery(sql) { app.client.StatementBinder(category, "%$term%", 0)(it) },
            dataStore, dataStore.database, arrayOf("routine_tasks", "categories", "routine_steps"), 4) as PagingSource<Int, RTask>
    }

    /**
     * The CSV of the routines made in the last week (range 1), month (2) or year (3), in list order: a header
     * line, then each routine's title, details, time, start date, repeat (every, type 1 day .. 4 year, days),
     * priority and step count.
     */
    suspend fun routinesCsv(range: Int): String {
        val from = exportRangeStart(range, LocalDate.now()).atStartOfDay(java.time.ZoneId.systemDefault()).toEpochSecond()
        @Suppress("UNCHECKED_CAST")
        val rows = common.AppUtils.runOnDatabase(dataStore.database, { connection ->
            connection.prepare(
                "SELECT title, details, time, start_date, repeat_every, repeat_type, repeat_info, priority, steps " +
                    "FROM routine_tasks WHERE deleted = 0 AND creation >= ? ORDER BY position"
            ).use { st ->
                st.bindLong(1, from)
                val list = ArrayList<List<String?>>()
                while (st.step()) list += (0 until 9).map { if (st.isNull(it)) null else st.getText(it) }
                list
            }
        }, true, false) as List<List<String?>>
        return csvText("title,details,time,start_date,repeat_every,repeat_type,repeat_info,priority,steps", rows)
    }

    /** The pending-routines sheet's state: 9 while a routine is being added to the date, else 0. */
    val uiState: MutableStateFlow<Int>
        get() = stepCount

    /** Moves [routine] right after (down) or before [target] in the routines list (a drag in the list). */
    suspend fun moveRoutine(routine: RTask, target: RTask, down: Boolean) {
        dataStore.database.withTransaction { app.util.AdUtils.moveTask(dataStore, routine, target, down) }
    }
    // The explorer
    /** The settings the explorer reads its time format and week start from. */
    val timerPrefsRepository: PreferenceStore
        get() = prefsRepository

    /** The settings, under the name the filters sheet reads the month picker's week start by. */
    val datePickerOption: PreferenceStore
        get() = prefsRepository

    /** The explorer's filter, under the name the filters sheet writes it by. */
    val filter: MutableStateFlow<TaskFilter>
        get() = tasksFlow

    /** The explorer's delete before its undo runs out: hides [task] (true) or brings it back (false). */
    fun runTask(task: Task, hidden: Boolean) = setTaskHidden(task, hidden)

    /** Deletes the task [id] for good, with its steps and reminders (once the explorer's undo has run out). */
    fun delete(id: Long) {
        viewModelScope.launch {
            val db = taskRunner.database
            common.AppUtils.runOnDatabase(db, app.client.TaskStepQuery(id, 13), false, true)
            common.AppUtils.runOnDatabase(db, app.client.TaskStoreQuery(id, 28), false, true)
            common.AppUtils.runOnDatabase(db, app.client.TaskStoreQuery(id, 27), false, true)
        }
    }

    /** Marks the task [taskId] of [date] (yyyy-MM-dd) done or not done: the explorer row's check. */
    fun scheduleSingle(completed: Boolean, date: String, taskId: Long) {
        viewModelScope.launch { DateCompletionUpdate(taskId, completed, date) }
    }

    // The menu sheet (show/hide completed tasks, its event) and the categories sheet.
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
    suspend fun updateCategory(category: Category) = InsertTaskJob(this, category)()

    /** Places [category] just before or after [target] (after when [movedForward]). */
    suspend fun moveCategory(category: Category, target: Category, movedForward: Boolean) {
        util.AppUtils.moveCategory(categoryDao, category, target, movedForward)
    }

    /** Deletes [category]; its tasks (and routines) stay, without a category. */
    suspend fun deleteCategory(category: Category) = ItemRefresh(category)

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

    // The space screen
    /** Deletes (true) or brings back a space task with its steps. */
    suspend fun setSpaceTaskDeleted(id: Long, deleted: Boolean) {
        if (deleted) localSource.habit(id)?.let { return TaskDeleteEvent(this, it).run() }
        common.AppUtils.runOnDatabase(localSource.database, app.client.FlagUpdateBlock(id, 6, deleted), false, true)
        common.AppUtils.runOnDatabase(localSource.database, app.client.FlagUpdateBlock(id, 5, deleted), false, true)
    }

    /** A space task dragged one row ([after]: down) swaps list positions with the row it reached. */
    suspend fun moveTask(moved: D1.STask, target: D1.STask, @Suppress("UNUSED_PARAMETER") after: Boolean) {
        common.AppUtils.runOnDatabase(localSource.database, { c ->
            val positions = listOf(moved.taskId, target.taskId).map { id ->
                c.prepare("SELECT position FROM space_tasks WHERE task_id = ?").use { st -> st.bindLong(1, id); st.step(); st.getDouble(0) }
            }
            listOf(moved.taskId to positions[1], target.taskId to positions[0]).forEach { (id, position) ->
                c.prepare("UPDATE space_tasks SET position = ? WHERE task_id = ?").use { st -> st.bindDouble(1, position); st.bindLong(2, id); st.step() }
            }
        }, false, true)
    }

    // The menu's tasks export
    /**
     * The CSV of the tasks dated in the last week (range 1), month (2) or year (3) up to today, oldest first: a
     * header line, then each task's title, details, date, time, priority, completed and step count.
     */
    suspend fun tasksCsv(range: Int): String {
        val today = LocalDate.now()
        val from = exportRangeStart(range, today)
        @Suppress("UNCHECKED_CAST")
        val rows = common.AppUtils.runOnDatabase(dataStore.database, { connection ->
            connection.prepare(
                "SELECT title, details, date, time, priority, completed, steps FROM tasks " +
                    "WHERE deleted = 0 AND date >= ? AND date <= ? ORDER BY date, position"
            ).use { st ->
                st.bindText(1, from.toString())
                st.bindText(2, today.toString())
                val list = ArrayList<List<String?>>()
                while (st.step()) list += (0 until 7).map { if (st.isNull(it)) null else st.getText(it) }
                list
            }
        }, true, false) as List<List<String?>>
        return csvText("title,details,date,time,priority,completed,steps", rows)
    }

    // The task sheet's step lists, of the task sheetTask last opened.
    /** The task the open task sheet shows (sheetTask sets it); the sheet's step lists follow it. */
    val sheetTaskId = MutableStateFlow(0L)

    /** The steps (rows as in [stepTable]'s [type]) of the sheet's task, in list order, again whenever they change. */
    @OptIn(ExperimentalCoroutinesApi::class)
    private fun sheetStepRows(type: Int): Flow<List<Any>> = sheetTaskId.flatMapLatest { id ->
        taskRunner.database.invalidationTracker.createFlow(stepTable(type)).map {
            @Suppress("UNCHECKED_CAST")
            (common.AppUtils.runOnDatabase(taskRunner.database, StepRows(type, id, null, null), true, false) as List<Any>)
        }
    }

    /** A task's steps as rows of its sheet, then the entry row. */
    val steps: Flow<List<app.model.MenuRow>>
        get() = sheetStepRows(1).map { rows -> rows.map { app.model.StepItem(it as Step) } + app.model.NewStepRow }

    /** A routine's steps as rows of its sheet. */
    val completedSteps: Flow<List<app.model.RStepListItem>>
        get() = sheetStepRows(2).map { rows -> rows.map { app.model.RStepItem(it as D1.RStep) } + app.model.NewRStepRow }

    /** A space task's steps as rows of its sheet. */
    val subSteps: Flow<List<app.model.SStepListItem>>
        get() = sheetStepRows(3).map { rows -> rows.map { app.model.SStepItem(it as D1.SStep) } + app.model.NewSStepRow }

    /** A step row's check: the step of a task or of a space task is marked done, or not done again. */
    fun toggle(row: Any) {
        when (row) {
            is app.model.StepItem -> row.step.let { scheduleRange(!it.completed, it.date, it.stepId, it.parentTaskId) }
            is app.model.SStepItem -> row.sStep.let { setStepDone(it.stepId, it.parentTaskId, !it.completed) }
        }
    }

    /** A step's title edited in the sheet's list: a routine's, a space task's, a task's (with its reminder). */
    fun refreshTasks(step: D1.RStep) = updateTask(step)

    fun updateSubStep(step: D1.SStep) = updateSubtaskName(step)

    fun syncTask(step: Step, titleChanged: Boolean) = updateWorkStep(step, titleChanged)
    // The task sheet's move of a space task to a date (copy/MoveSpaceTaskJob).
    /** The space tasks' store, under the name the move reads a space task's steps from. */
    val dao: SpaceStepRepository
        get() = localSource

    /**
     * Saves space task [task] with its [steps] as a task of [date] (a dated task); the space task itself leaves the
     * space list when the sheet then hands it to the space screen (SaveTaskCoroutine).
     */
    suspend fun saveTaskAsSpaceTask(task: Task, date: String, steps: List<*>) = saveRoutine(task, date, steps)

    // The space screen's menu (hide completed), search and category list.
    /** Completed space tasks are hidden (the space menu's second entry toggles it). */
    val returnMode = MutableStateFlow(false)

    /** The same flag, under the name the space list's loader follows. */
    val entitlementFlow: MutableStateFlow<Boolean>
        get() = returnMode

    /** The space tasks matching [searchQuery] and [selectedId] (-1: every category), without the completed ones if [hideCompleted]. */
    fun pagingFlow(hideCompleted: Boolean): Flow<PagingData<D1.STask>> = searchQuery.flatMapLatest { term ->
        selectedId.flatMapLatest { category ->
            Pager(PagingConfig(100, enablePlaceholders = false)) { spaceSource(term, category, hideCompleted) }.flow
        }
    }

    /** The queries of the space list (TaskQueryProducer kind 0): the completed states allowed are false and !hideCompleted. */
    @Suppress("UNCHECKED_CAST")
    fun spaceSource(term: String?, category: Long, hideCompleted: Boolean): PagingSource<Int, D1.STask> {
        val states = booleanArrayOf(false, !hideCompleted)
        if (term == null) {
            val sql = """SELECT task_id, title, details, IFNULL(c.category_id, 0) AS c_id,
        c.name AS category_name, c.color AS category_color, priority, completed, done_steps, steps
        FROM space_tasks s LEFT JOIN categories c ON s.category_id = c.category_id
        WHERE (? = -1 OR c_id = ?) AND completed IN(?,?)
        AND deleted = 0 ORDER BY completed, s.position"""
            val binder = { st: androidx.sqlite.SQLiteStatement ->
                st.bindLong(1, category); st.bindLong(2, category)
                states.forEachIndexed { i, state -> st.bindLong(i + 3, if (state) 1L else 0L) }
            }
            return app.client.SpaceQueryFlow(androidx.room.RoomRawQuery(sql, binder), localSource, localSource.database,
                arrayOf("space_tasks", "categories"), 1) as PagingSource<Int, D1.STask>
        }
        val sql = """SELECT DISTINCT task_id, t.title, details, IFNULL(c.category_id, 0) AS c_id,
        c.name AS category_name, c.color AS category_color, t.priority, t.completed, done_steps,
        steps FROM space_tasks t LEFT JOIN categories c ON t.category_id = c.category_id
        LEFT JOIN space_steps s ON t.task_id = s.parent_task_id
        WHERE (? = -1 OR c_id = ?) AND t.completed IN(?,?)
        AND t.deleted = 0 AND IFNULL(s.deleted, 0) = 0 AND
        (t.title LIKE ? ESCAPE '!' OR details LIKE ? ESCAPE '!' OR
        s.title LIKE ? ESCAPE '!') ORDER BY t.completed, t.position"""
        return app.client.SpaceQueryFlow(androidx.room.RoomRawQuery(sql, app.client.PlaceholderBinder(category, states, 2, "%$term%")),
            localSource, localSource.database, arrayOf("space_tasks", "categories", "space_steps"), 3) as PagingSource<Int, D1.STask>
    }

    // Home's drag reorder (SwipeCallback mode 1) puts [moved] right after (after = true) or
    // right before [target] among the day's tasks.
    suspend fun moveTask(moved: Task, target: Task, after: Boolean) =
        common.AppUtils.moveTask(taskRunner, moved, target, after)
}

/** The first day of an export's range: the last week (1), month (2) or else year before [today]. */
private fun exportRangeStart(range: Int, today: LocalDate): LocalDate = when (range) {
    1 -> today.minusWeeks(1)
    2 -> today.minusMonths(1)
    else -> today.minusYears(1)
}

/** [header], then a line a row; a cell holding a comma, a quote or a line break is quoted, its quotes doubled. */
private fun csvText(header: String, rows: List<List<Any?>>): String = buildString {
    append(header).append('\n')
    for (row in rows) append(row.joinToString(",") { value ->
        val text = value?.toString() ?: ""
        if (text.any { it == ',' || it == '"' || it == '\n' }) "\"" + text.replace("\"", "\"\"") + "\"" else text
    }).append('\n')
}

/** One day's visible tasks in list order. */
private class DayTaskRows(private val date: String, private val category: Long) : (androidx.sqlite.SQLiteConnection) -> Any? {
    override fun invoke(connection: androidx.sqlite.SQLiteConnection): Any? {
        val st = connection.prepare(
            "SELECT task_id, title, details, date, time, t.category_id, priority, completed, done_steps, steps " +
                "FROM tasks t LEFT JOIN categories c ON t.category_id = c.category_id " +
                "WHERE date = ? AND (? = -1 OR IFNULL(c.category_id, 0) = ?) AND t.deleted = 0 ORDER BY t.position"
        )
        try {
            st.bindText(1, date)
            st.bindLong(2, category)
            st.bindLong(3, category)
            val list = ArrayList<Task>()
            while (st.step()) {
                list += Task(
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
            val days = ArrayList<LocalDate>()
            while (st.step()) days += LocalDate.parse(st.getText(0))
            return days
        } finally {
            st.close()
        }
    }
}

// The steps screen
/** The table of the steps of a task of [type]: 1 task, 3 space task, else routine. */
internal fun stepTable(type: Int): String = when (type) {
    1 -> "steps"
    3 -> "space_steps"
    else -> "routine_steps"
}

/**
 * Step rows and writes by table ([type] as in [stepTable]). With [extra] null: the task's steps matching
 * [query] (LIKE, '!' escapes). With a Long [extra]: the steps created since that epoch second, oldest first.
 * With a step as [extra]: updates that step's title, time and priority (its id is [taskId]).
 */
private class StepRows(val type: Int, val taskId: Long, val query: String?, val extra: Any?) : (androidx.sqlite.SQLiteConnection) -> Any? {
    override fun invoke(connection: androidx.sqlite.SQLiteConnection): Any? {
        val table = stepTable(type)
        if (extra is D1.RStep || extra is D1.SStep) {
            val st = connection.prepare(
                if (extra is D1.RStep) "UPDATE routine_steps SET title = ?, time = ?, priority = ? WHERE step_id = ?"
                else "UPDATE space_steps SET title = ?, priority = ? WHERE step_id = ?"
            )
            try {
                var i = 1
                val title = if (extra is D1.RStep) extra.title else (extra as D1.SStep).title
                if (title == null) st.bindNull(i++) else st.bindText(i++, title)
                if (extra is D1.RStep) extra.time.let { if (it == null) st.bindNull(i++) else st.bindText(i++, it) }
                val priority = if (extra is D1.RStep) extra.priority else (extra as D1.SStep).priority
                if (priority == null) st.bindNull(i++) else st.bindLong(i++, priority.toLong())
                st.bindLong(i, taskId)
                st.step()
            } finally {
                st.close()
            }
            return Unit
        }
        val columns = when (type) {
            1 -> "step_id, parent_task_id, title, date, time, priority, completed"
            3 -> "step_id, parent_task_id, title, priority, completed"
            else -> "step_id, parent_task_id, title, time, priority"
        }
        val filter = if (extra is Long) "creation >= ? ORDER BY creation, position" else "(? IS NULL OR title LIKE '%' || ? || '%' ESCAPE '!') ORDER BY position"
        val st = connection.prepare("SELECT $columns FROM $table WHERE parent_task_id = ? AND deleted = 0 AND $filter")
        try {
            st.bindLong(1, taskId)
            if (extra is Long) {
                st.bindLong(2, extra)
            } else if (query == null) {
                st.bindNull(2); st.bindNull(3)
            } else {
                st.bindText(2, query); st.bindText(3, query)
            }
            val list = ArrayList<Any>()
            fun text(i: Int) = if (st.isNull(i)) null else st.getText(i)
            fun int(i: Int) = if (st.isNull(i)) null else st.getLong(i).toInt()
            while (st.step()) {
                list += when (type) {
                    1 -> Step(st.getLong(1), text(2), st.getText(3), text(4), int(5), st.getLong(6) != 0L).also { it.stepId = st.getLong(0) }
                    3 -> D1.SStep(st.getLong(1), text(2), int(3), st.getLong(4) != 0L).also { it.stepId = st.getLong(0) }
                    else -> D1.RStep(st.getLong(1), text(2), text(3), int(4)).also { it.stepId = st.getLong(0) }
                }
            }
            return list
        } finally {
            st.close()
        }
    }
}

/**
 * Writes on space steps: 1 deleted flag of step [id] of task [other] (the task's step counts follow),
 * 2 completed flag (the done count follows), 3 swaps the positions of steps [id] and [other],
 * 4 reads the next position at the end of task [id], 5 counts one more step on task [id].
 */
internal class SpaceStepWrite(val kind: Int, val id: Long, val other: Long, val flag: Boolean) : (androidx.sqlite.SQLiteConnection) -> Any? {
    private fun run(connection: androidx.sqlite.SQLiteConnection, sql: String, vararg args: Long) {
        val st = connection.prepare(sql)
        try {
            args.forEachIndexed { i, v -> st.bindLong(i + 1, v) }
            st.step()
        } finally {
            st.close()
        }
    }

    private fun read(connection: androidx.sqlite.SQLiteConnection, sql: String, arg: Long): Double? {
        val st = connection.prepare(sql)
        try {
            st.bindLong(1, arg)
            return if (st.step() && !st.isNull(0)) st.getDouble(0) else null
        } finally {
            st.close()
        }
    }

    override fun invoke(connection: androidx.sqlite.SQLiteConnection): Any? {
        val on = if (flag) 1L else 0L
        when (kind) {
            1 -> {
                val done = read(connection, "SELECT completed FROM space_steps WHERE step_id = ?", id) == 1.0
                run(connection, "UPDATE space_steps SET deleted = ? WHERE step_id = ?", on, id)
                val sign = if (flag) "-" else "+"
                run(connection, "UPDATE space_tasks SET steps = steps $sign 1 WHERE task_id = ?", other)
                if (done) run(connection, "UPDATE space_tasks SET done_steps = done_steps $sign 1 WHERE task_id = ?", other)
            }
            2 -> {
                run(connection, "UPDATE space_steps SET completed = ? WHERE step_id = ?", on, id)
                run(connection, "UPDATE space_tasks SET done_steps = done_steps ${if (flag) "+" else "-"} 1 WHERE task_id = ?", other)
            }
            3 -> {
                val a = read(connection, "SELECT position FROM space_steps WHERE step_id = ?", id) ?: return Unit
                val b = read(connection, "SELECT position FROM space_steps WHERE step_id = ?", other) ?: return Unit
                val st = connection.prepare("UPDATE space_steps SET position = ? WHERE step_id = ?")
                try {
                    st.bindDouble(1, b); st.bindLong(2, id); st.step(); st.reset()
                    st.bindDouble(1, a); st.bindLong(2, other); st.step()
                } finally {
                    st.close()
                }
            }
            4 -> return (read(connection, "SELECT MAX(position) FROM space_steps WHERE parent_task_id = ?", id) ?: 0.0) + 1
            else -> run(connection, "UPDATE space_tasks SET steps = steps + 1 WHERE task_id = ?", id)
        }
        return Unit
    }
}

// The new-task sheet
/** The categories of [type] (1 tasks and routines, 2 space) in list order, again whenever they change. */
fun AlarmViewModel.tasksFor(type: Int): Flow<List<D1.Category>> =
    categoryDao.database.invalidationTracker.createFlow("categories").map {
        @Suppress("UNCHECKED_CAST")
        common.AppUtils.runOnDatabase(categoryDao.database, CategoryRows(type), true, false) as List<D1.Category>
    }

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
internal class CategoryWrite(private val id: Long, private val statements: List<Pair<String, List<Any?>>>) :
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
