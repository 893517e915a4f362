/*
 * A coroutine dispatcher that forwards every block to the default dispatcher captured when the
 * object first initializes. Because a dispatch is always requested, work resumed through it never
 * runs inline in the caller's frame.
 */
package a_plugin

import kotlin.coroutines.CoroutineContext

object DelegatingDispatcher : BaseDispatcher() {

    @JvmField
    val defaultDispatcher = DispatcherDefaults.defaultDispatcher

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        defaultDispatcher.dispatch(context, block)
    }

    // the default dispatcher always needs a dispatch
    override fun isDispatchNeeded(context: CoroutineContext): Boolean {
        return true
    }
}
