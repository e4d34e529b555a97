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
import app.daily_tasks.actions.HomeFragmentSupplier
import app.daily_tasks.actions.HomeState
import D1.RTask
import app.daily_tasks.actions.Routine
import D1.Step
import app.reminder.PreferenceStore
import app.util2.AlarmHelper
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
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

    var onCompleted: HomeFragmentSupplier? = null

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

    // Passed along to the task DAO writes.
    val dataChangeCallback = G6.a_2(this, 12)
    private val _dateRangeEventResult = Channel<Any>(Channel.BUFFERED)

    init {
        val sharedPrefs = prefsRepository.sharedPreferences
        // Launches are only counted once the quick guide has been shown.
        if (sharedPrefs.getBoolean("quick_guide_shown", false)) {
            // putInt takes the value before the key. Counts one launch per ViewModel creation: a
            // stored 3 becomes 4, and a missing count becomes 1.
            prefsRepository.putInt(sharedPrefs.getInt("launch_count", 0) + 1, "launch_count")
        }
        // Both observers run in viewModelScope and are cancelled when the ViewModel is cleared.
        viewModelScope.launch { observeTaskEvents(this@AlarmViewModel) }
        viewModelScope.launch { observeDateChanges(this@AlarmViewModel) }
    }

    /**
     * Property initializers run in declaration order, so this is assigned after init has launched
     * the observers.
     */
    private val _dateRangeErrorFlow = MutableStateFlow(HomeState.DEFAULT)

    /**
     * date must be yyyy-MM-dd. It is parsed only after the routine is saved, so a bad date throws
     * with the save done and onCompleted not called.
     */
    suspend fun saveRoutine(routine: Routine, date: String, items: List<*>) {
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
     * Every call builds a new pager and source factory.
     */
    fun observeProgress(categoryId: Int): CategoryPagingFlow {
        val config = A0.Z0_2(100, 42)
        val sourceFactory = TaskSourceFactory(categoryId, 0, this)
        val pager = A0.v0_2(A0.Y0_2(sourceFactory, null), config)
        val mapped = PagingFlowMapper(pager.e, 2)
        val cached = A0.P_2.c(A0.v_2(mapped, 4), viewModelScope)
        return CategoryPagingFlow(cached, this, categoryId, 1)
    }

    fun observeProgressPages(categoryId: Int) = run {
        val config = A0.Z0_2(0, 58)
        val sourceFactory = TaskSourceFactory(categoryId, 1, this)
        val pager = A0.v0_2(A0.Y0_2(sourceFactory, null), config)
        val mapped = PagingFlowMapper(pager.e, 3)
        A0.P_2.c(A0.v_2(mapped, 5), viewModelScope)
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

    fun scheduleReminder(start: Long, end: Long, enabled: Boolean) {
        viewModelScope.launch { runScheduleReminder(this@AlarmViewModel, start, end, enabled) }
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
}
