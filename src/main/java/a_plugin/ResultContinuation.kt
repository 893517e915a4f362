/*
 * Suspending wrapper returning owner.awaitResult called with 0L and null.
 */
package a_plugin

class ResultContinuation(private val owner: DelayedResultHandle) {
    suspend fun invokeSuspend(): Any {
        return owner.awaitResult(0L, null)
    }
}
