/*
 * Adapts a ToggleState collector onto an Event collector: ON emits ToggleEvent(true), and both OFF
 * states emit ToggleEvent(false) upstream.
 */
package a_plugin

internal class EventCollectorWrapper(private val upstream: FlowCollector3<Event>) :
    FlowCollector3<ToggleState> {

    override suspend fun emit(value: ToggleState) {
        val enable = when(value) {
            ToggleState.ON -> true
            ToggleState.OFF_CLOUD,
            ToggleState.OFF_LOCAL -> false
        }
        upstream.emit(ToggleEvent(enable))
    }
}
