/*
 * Hands the block's result, or any thrown Throwable wrapped as a failure, to the callback.
 */
package a_plugin

class RunAndCompleteCoroutine(
    private val deferred: ResultCallback,
    private val block: suspend () -> Any?
) {

    suspend fun LaunchScope.run() {
        try {
            deferred.G(block())
        } catch (e: Throwable) {
            deferred.G(Outcome.Failure.ExceptionFailure(e))
        }
    }
}
