package a_plugin

import kotlin.coroutines.CoroutineContext

internal sealed class DelayedDispatcher : CoroutineDispatcher(), Delay {
    /**
     * Timeouts are delegated to DefaultExecutor, not run on this dispatcher.
     */
    override fun invokeOnTimeout(timeMillis: Long, block: Runnable, context: CoroutineContext): DisposableHandle =
        DefaultExecutor.invokeOnTimeout(timeMillis, block, context)
}
