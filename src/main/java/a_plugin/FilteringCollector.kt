package a_plugin

import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only the results that belong to the given account id.
 */
class FilteringCollector(
    private val collector: FlowCollector<AccountSyncResult>,
    private val id: Long
) : FlowCollector<AccountSyncResult> {
    /**
     * Results for any other account are dropped, so the wrapped collector never sees them.
     */
    override suspend fun emit(value: AccountSyncResult) {
        if (value.accountId == id) {
            collector.emit(value)
        }
    }
}
