/*
 * Reports the event timestamp to the owner's optional time callback, then passes the key to the
 * handler.
 */
package a_plugin

private class ObserveEventSuspendLambda(
    val owner: ContextMenuPresenter,
    val timestamp: Long,
    val handler: RecipeState,
    val key: ContextMenuPresenter.Key
) {
    suspend fun invokeSuspend() {
        owner.selectedItemTimeProvider?.invoke(Offset2(timestamp))
        handler.handle(key)
    }
}
