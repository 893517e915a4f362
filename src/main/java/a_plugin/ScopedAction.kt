/*
 * Pairs a coroutine context with a suspend action that takes an ActionScope argument.
 */
package a_plugin

import java.util.concurrent.locks.ReentrantLock
import kotlin.coroutines.CoroutineContext

class ScopedAction(
    val coroutineContext: CoroutineContext,
    val action: suspend (ActionScope) -> Any?
) {
    init {
        ReentrantLock()
    }
}
