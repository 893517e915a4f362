/*
 * Thread context element that builds a fresh element for each new context and, when the coroutine
 * context changes, resets the previous counting context's restore count.
 */
package a_plugin

import kotlin.coroutines.CoroutineContext

class CoilContextElement(
    context: CoroutineContext
) : CoilContextBase(context) {

    override fun updateThreadContext(
        oldState: CoilContextBase,
        context: CoroutineContext
    ): CoilContextElement {
        val oldCoilContext = oldState[CoilContext.Key] as CoilContext?
        val newCoilContext = context[CoilContext.Key] as CoilContext?
        if (oldCoilContext is CountingCoilContext && oldCoilContext != newCoilContext) {
            oldCoilContext.restoreCount = 0
        }
        return CoilContextElement(context)
    }
}
