/*
 * Wraps a coroutine context as a scope that AutoCloseable callers can end; close cancels the
 * context's Job and every coroutine launched in it.
 */
package a_plugin

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

class ClosableCoroutineScope(
    override val coroutineContext: CoroutineContext,
) : AutoCloseable,
    CoroutineScope {
    constructor(coroutineScope: CoroutineScope) : this(coroutineScope.coroutineContext)

    override fun close() {
        coroutineContext.cancel()
    }
}
