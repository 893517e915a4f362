/*
 * Passes the item and change handler, wrapped in a ComposeLambda, to the action handler.
 */
package a_plugin

class ChangeEventCollector(
    private val action: SuspendActionHandler,
    private val source: ComponentChangeHandler
) {
    suspend fun collect(item: CoroutineScopeHolder?) {
        action.invoke(ComposeLambda(26, item, source))
    }
}
