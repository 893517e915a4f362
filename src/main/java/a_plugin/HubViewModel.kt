package a_plugin

class HubViewModel(val hub: RatingSourceFactory) :
    CloseableViewModel() {
    var lastUpdateTime = 0L
    val elapsedFlow = StateFlowFactory.a(0L)
    val itemsFlow = StateFlowFactory.a(0L)
    val selectionFlow = StateFlowFactory.a(0L)
    val listFlow = StateFlowFactory.a(emptyList())
    val historyFlow = StateFlowFactory.a(emptyList())
    val statusFlow = StateFlowFactory.a(emptyMap())
    val errorsFlow = StateFlowFactory.a(emptyMap())
    val pendingFlow = StateFlowFactory.a(emptyMap())
    val activeJobs = LinkedHashMap<String, CoroutineJob>()
    val pendingJobs = LinkedHashMap<String, CoroutineJob>()
    val retryJobs = LinkedHashMap<String, CoroutineJob>()
    val combinedState = run {
        // Throws ClassCastException if hub is any RatingSourceFactory other than
        // RatingSourceFactoryImpl.
        val factory = hub as RatingSourceFactoryImpl
        val stateEntriesFlow = factory.stateEntriesFlow
        val sourceTopicsFlow = factory.sourceTopicsFlow
        val sinkTopicsFlow = factory.sinkTopicsFlow
        // The five local flows are merged into one first, so the outer combination takes seven
        // inputs.
        val combineFive = AppHelpers.combineFiveFlows(
            elapsedFlow,
            itemsFlow,
            selectionFlow,
            listFlow,
            historyFlow,
            CombineLambda(5)
        )
        MemoizedFunction(
            listOf(stateEntriesFlow,
                sourceTopicsFlow,
                sinkTopicsFlow,
                statusFlow,
                errorsFlow,
                pendingFlow,
                combineFive),
            LambdaAdapter(
                DebugTreeAssembler(),
                18
            )
        )
    }

    /**
     * Four coroutines start on viewModelScope as soon as the view model is built, so they end when
     * that scope is cancelled.
     */
    init {
        CoroutineBuilders.launchDefault(
            ViewModelScopes.getViewModelScope(this),
            null,
            null,
            FlowCollectorLambda(this, null, 0),
            3
        )
        CoroutineBuilders.launchDefault(
            ViewModelScopes.getViewModelScope(this),
            null,
            null,
            FlowCollectorLambda(this, null, 1),
            3
        )
        CoroutineBuilders.launchDefault(
            ViewModelScopes.getViewModelScope(this),
            null,
            null,
            FlowCollectorLambda(this, null, 2),
            3
        )
        CoroutineBuilders.launchDefault(
            ViewModelScopes.getViewModelScope(this),
            null,
            null,
            LaunchLambda(this, null, 20),
            3
        )
    }

    /**
     * Cancels and empties all three job maps before the base class clears the view model.
     */
    override fun onCleared() {
        activeJobs.values.forEach { it.cancel(null) }
        activeJobs.clear()
        pendingJobs.values.forEach { it.cancel(null) }
        pendingJobs.clear()
        retryJobs.values.forEach { it.cancel(null) }
        retryJobs.clear()
        super.onCleared()
    }

    class KeyComparator : java.util.Comparator<Map.Entry<String, *>> {
        override fun compare(o1: Map.Entry<String, *>, o2: Map.Entry<String, *>): Int {
            // Orders entries by key only. compareValues accepts null keys and sorts them first.
            return kotlin.comparisons.compareValues(o1.key, o2.key)
        }
    }
}
