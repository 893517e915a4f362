/*
 * Function object that forwards a select registration call to onAwaitInternalRegFunc on its first
 * argument.
 */
package a_plugin

import kotlinx.coroutines.selects.SelectInstance

internal object OnAwaitInternalRegFunction : Function3<kotlinx.coroutines.d, SelectInstance<*>, Any?, Unit> {
    override fun invoke(p1: kotlinx.coroutines.d, p2: SelectInstance<*>, p3: Any?) {
        p1.onAwaitInternalRegFunc(p2, p3)
    }
}
