package a_plugin

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * As a data class, instances with equal names are equal and share a hashCode.
 */
public data class CoroutineName(val name: String) : AbstractCoroutineContextElement(Key) {
    /** `Key` for [CoroutineName] instance in the coroutine context. */
    public companion object Key : CoroutineContext.Key<CoroutineName>

    override fun toString(): String = "CoroutineName(${name})"
}
