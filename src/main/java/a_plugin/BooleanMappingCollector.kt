/*
 * Casts each emitted value to NotificationBannerState and forwards only its isLoading flag to the
 * delegate.
 */
package a_plugin

import kotlinx.coroutines.flow.FlowCollector

class BooleanMappingCollector(
    val delegate: FlowCollector<Any?>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        delegate.emit((value as NotificationBannerState).isLoading)
    }
}
