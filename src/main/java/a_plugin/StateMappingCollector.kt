/*
 * Flow collector that turns each auth manager state into an AuthenticationState, true only for
 * AUTHENTICATED, and emits it upstream.
 */
package a_plugin

import kotlinx.coroutines.flow.FlowCollector

class StateMappingCollector(val upstream: FlowCollector) : FlowCollector {

  override suspend fun emit(value: Any) {
    val state = when (value as IAuthManagerState) {
      IAuthManagerState.AUTHENTICATED -> true
      IAuthManagerState.UNAUTHENTICATED -> false
      IAuthManagerState.INITIAL -> false
    }
    upstream.emit(AuthenticationState(state))
  }

}
