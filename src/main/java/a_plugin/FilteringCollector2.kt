/*
 * Passes on to the downstream collector only SharedDefault.INSTANCE or Disconnected states and
 * drops every other ConnectionState.
 */
package a_plugin

import kotlinx.coroutines.flow.FlowCollector

class FilteringCollector2(private val downstream: FlowCollector) : FlowCollector {

  override suspend fun emit(value: Any?) {
    val state = value as ConnectionState
    if (state == SharedDefault.INSTANCE || state is ConnectionState.Disconnected)
      downstream.emit(value)
  }
}
