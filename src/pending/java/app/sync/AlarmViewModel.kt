// Members of app.sync.AlarmViewModel (src/main/java/app/sync/AlarmViewModel.kt) left out of the build.
// observeProgress / observeProgressPages: their paging sources and mappers (TaskSourceFactory,
// PagingFlowMapper, CategoryPagingFlow, A0.*) have no body in the tree, and only the pending TaskLoadContinuation
// reads them: the task sheet lists its steps through steps / completedSteps / subSteps.
// scheduleReminder: it calls a runScheduleReminder that exists nowhere, and nothing calls it.
// The init's observers observeTaskEvents / observeDateChanges have no body in the tree and nothing reads
// what they would produce (_dateRangeErrorFlow = MutableStateFlow(HomeState.DEFAULT)).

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

    fun scheduleReminder(start: Long, end: Long, enabled: Boolean) {
        viewModelScope.launch { runScheduleReminder(this@AlarmViewModel, start, end, enabled) }
    }

    init {
        // Both observers run in viewModelScope and are cancelled when the ViewModel is cleared.
        viewModelScope.launch { observeTaskEvents(this@AlarmViewModel) }
        viewModelScope.launch { observeDateChanges(this@AlarmViewModel) }
    }

    /**
     * Property initializers run in declaration order, so this is assigned after init has launched
     * the observers.
     */
    private val _dateRangeErrorFlow = MutableStateFlow(HomeState.DEFAULT)
