/*
 * Coroutine context element, found under its companion Key, carrying one mutable flag that starts
 * false.
 */
package a_plugin

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

public class BooleanContextElement() : AbstractCoroutineContextElement(Key) {
    public var enabled: Boolean = false
    public companion object Key : CoroutineContext.Key<BooleanContextElement>
}
