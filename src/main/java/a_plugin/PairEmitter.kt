/*
 * Adapts a collector of updates so it accepts (list, status) pairs, emitting an update built from
 * the status alone and dropping the list.
 */
package a_plugin

import kotlinx.coroutines.flow.FlowCollector

internal class PairEmitter(
    private val upstream: FlowCollector<LocationPermissionUpdate>
) : FlowCollector<Pair<List<String>, PermissionStatus>> {
    override suspend fun emit(
        value: Pair<List<String>, PermissionStatus>
    ) {
        upstream.emit(LocationPermissionUpdate(value.second))
    }

}
