package a_plugin

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job as CoroutineJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import androidx.lifecycle.ViewModel

class HubViewModel(val hub: RatingSourceFactory) :
    ViewModel() {
    var lastUpdateTime = 0L
    val elapsedFlow = MutableStateFlow(0L)
    val itemsFlow = MutableStateFlow(0L)
    val selectionFlow = MutableStateFlow(0L)
    val listFlow = MutableStateFlow(emptyList<Any>())
    val historyFlow = MutableStateFlow(emptyList<Any>())
    val statusFlow = MutableStateFlow(emptyMap<String, Any>())
    val errorsFlow = MutableStateFlow(emptyMap<String, Any>())
    val pendingFlow = MutableStateFlow(emptyMap<String, Any>())
    val activeJobs = LinkedHashMap<String, CoroutineJob>()
    val pendingJobs = LinkedHashMap<String, CoroutineJob>()
    val retryJobs = LinkedHashMap<String, CoroutineJob>()
    val combinedState = run {
        // Throws ClassCastException if hub is any RatingSourceFactory other than EventStreamHub.
        val factory = hub as EventStreamHub
        // The hub's topics by domain, each state with its current value as read at each tick.
        combine(factory.stateEntriesFlow, factory.sourceTopicsFlow, factory.sinkTopicsFlow, elapsedFlow) { states, sources, sinks, _ ->
            val topics = states.map { CookingActivitiesState(it, EntryKind.State, factory.stateFlow(it.topicName, it.version).value.data) } +
                sources.map { CookingActivitiesState(it, EntryKind.EventOwner, "") } + sinks.map { CookingActivitiesState(it, EntryKind.ActionOwner, "") }
            val domains = topics.groupBy { it.topicName.domain }.map { (name, list) -> TopicDomain(name, list) }
            CookingActivitiesHistoryState(domains.size, itemsFlow.value.toInt(), topics.size, 0L, 0, emptyList(), emptyList(), domains)
        }.stateIn(viewModelScope, SharingStarted.Eagerly, CookingActivitiesHistoryState(0, 0, 0, 0L, 0, emptyList(), emptyList()))
    }

    /**
     * One coroutine starts on viewModelScope as soon as the view model is built, so it ends when
     * that scope is cancelled.
     */
    init {
        // Ticks every second while the view model lives, so the states' values are read again.
        viewModelScope.launch { while (true) { delay(1000); lastUpdateTime = System.currentTimeMillis(); elapsedFlow.value += 1 } }
    }

    /**
     * Cancels and empties all three job maps before the base class clears the view model.
     */
    override fun onCleared() {
        activeJobs.values.forEach { it.cancel() }
        activeJobs.clear()
        pendingJobs.values.forEach { it.cancel() }
        pendingJobs.clear()
        retryJobs.values.forEach { it.cancel() }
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
