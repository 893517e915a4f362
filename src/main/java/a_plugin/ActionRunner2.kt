/*
 * Runs one branch picked by the index fixed at construction: 3 collects a flow into a
 * StateCollector, and any other value calls a selectionState method on the owner.
 */
package a_plugin

class ActionRunner2(private val owner: DeepLinkNavigator, private val caseIndex: Int) {
  suspend fun run() {
    when (caseIndex) {
      0 -> owner.selectionState.j(true)
      1 -> owner.selectionState.k()
      2 -> owner.selectionState.y()
      3 ->
          kotlinx.coroutines.flow.a
              .w(kotlinx.coroutines.flow.a.j(androidx.compose.runtime.a.n(ClipFilter(owner, 8))))
              .collect(StateCollector(owner, 10))
      else -> owner.selectionState.E()
    }
  }
}
