package a_plugin

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

// Reconciles one of the three job maps with the requested keys: jobs for keys no longer requested
// are cancelled and their entries dropped, new keys get a collector job.
internal suspend fun HubViewModel.syncPipeJobs(kind: Int, demand: Set<SkvKey>): Unit = when(kind) {
    // Any kind other than 0 or 1 falls through to the chart map.
    0 -> inventoryPipe(demand)
    1 -> inventoryItem(demand)
    else -> inventoryChart(demand)
}

private fun HubViewModel.inventoryPipe(demand: Set<SkvKey>) {
    val statuses = statusFlow
    val current = activeGroups
    val want = demand.map { it.toEntryKey() }.toSet()
    // Each stale job is cancelled and its published entry removed, so the flow only holds keys
    // that are still requested.
    for (stale in current.keys - want) {
        current.remove(stale)?.cancel()
        statuses.update { it - stale }
    }
    // A key whose lookup failed is never stored, so every later sync tries it again.
    for (fresh in want - current.keys) {
        // Keys the hub cannot resolve are skipped.
        val state = runCatching { hub.stateFlow(fresh.id, fresh.index) }.getOrNull() ?: continue
        // Seeding with the current value publishes a status at once, before the collector's first
        // emission.
        statuses.update { it + (fresh to state.value.status) }
        current[fresh] = viewModelScope.launch {
            state.collect { s -> statuses.update { it + (fresh to s.status) } }
        }
    }
}

private fun HubViewModel.inventoryItem(demand: Set<SkvKey>) {
    val pending = pendingGroups
    val want = demand.map { it.toEntryKey() }.toSet()
    for (stale in pending.keys - want) {
        pending.remove(stale)?.cancel()
        sessionsFlow.update { it - stale }
    }
    for (fresh in want - pending.keys) {
        // Keys the hub cannot resolve are skipped.
        val rq = runCatching { hub.source(fresh.id, fresh.index) }.getOrNull() ?: continue
        pending[fresh] = viewModelScope.launch {
            // A commanded event drops the session entry while the collector keeps running, so a
            // later event can add it back.
            rq.collect { e ->
                if (e.isCommanded) sessionsFlow.update { it - fresh }
                else sessionsFlow.update { it + (fresh to e.model) }
            }
        }
    }
}

private fun HubViewModel.inventoryChart(demand: Set<SkvKey>) {
    val retries = retryGroups
    val want = demand.map { it.toEntryKey() }.toSet()
    for (stale in retries.keys - want) {
        retries.remove(stale)?.cancel()
        completedFlow.update { it - stale }
    }
    for (fresh in want - retries.keys) {
        // Keys the hub cannot resolve are skipped.
        val rq = runCatching { hub.sink(fresh.id, fresh.index) }.getOrNull() ?: continue
        retries[fresh] = viewModelScope.launch {
            rq.collect { e -> completedFlow.update { it + (fresh to e.model) } }
        }
    }
}
