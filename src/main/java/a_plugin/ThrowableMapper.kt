/*
 * Wraps any Throwable in a Failure without inspecting it.
 */
package a_plugin

object ThrowableMapper {
    fun wrap(e: Throwable): Failure {
        return Failure(e)
    }
}
