/*
 * Wraps an executor, request and mode so the call to execute can run later as a suspending
 * invocation.
 */
package a_plugin

class CollectionFetchLambda(val owner: ImageRequestExecutor,
    val source: ImageRequest,
    val mode: Int) {

    suspend operator fun invoke(): Any? {
        return owner.execute(source, mode)
    }
}
