package a_plugin

class StateMappingCollector(val upstream: FlowCollector4) : FlowCollector4 {

  override suspend fun emit(value: Any) {
    // Only AUTHENTICATED maps to true; INITIAL counts as unauthenticated.
    val state = when (value as IAuthManagerState) {
      IAuthManagerState.AUTHENTICATED -> true
      IAuthManagerState.UNAUTHENTICATED -> false
      IAuthManagerState.INITIAL -> false
    }
    upstream.emit(AuthenticationState(state))
  }

}
