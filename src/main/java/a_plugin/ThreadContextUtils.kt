/*
 * Saves and restores thread-bound coroutine context elements: updateThreadContext returns a state
 * that must later be passed to restoreThreadContext on the same context.
 */
package a_plugin

import kotlin.coroutines.CoroutineContext

@JvmField
@Suppress("ObjectPropertyName")
internal val THREAD_ELEMENTS_NONE = Bracketed("NO_THREAD_ELEMENTS")

@JvmField
@Suppress("PrivatePropertyName")
internal val countElements = DefinitionDispatcher(26)

@JvmField
@Suppress("PrivatePropertyName")
internal val updateElements = DefinitionDispatcher(27)

@JvmField
@Suppress("PrivatePropertyName")
internal val restoreElements = DefinitionDispatcher(28)

internal fun CoroutineContext.countThreadElements(): Any =
    fold<Any?>(0, countElements)!!

internal fun CoroutineContext.updateThreadContext(oldState: Any?): Any? {
    // Without a cached count, folds the context once; the branches below handle 0, any other Int,
    // or a ThreadStateElement.
    val state = oldState ?: countThreadElements()
    return when {
        state === 0 -> THREAD_ELEMENTS_NONE
        // With several elements, their saved values are gathered into a ThreadElementsState sized
        // by the count.
        state is Int -> fold<Any?>(ThreadElementsState(this, state), restoreElements)
        else -> (state as ThreadStateElement).updateState(this)
    }
}

internal fun CoroutineContext.restoreThreadContext(oldState: Any?) {
    // The marker means nothing was updated, so there is nothing to restore.
    if (oldState === THREAD_ELEMENTS_NONE) return
    if (oldState !is ThreadElementsState) {
        val element = fold<Any?>(null, updateElements) as ThreadStateElement
        element.restoreState(oldState)
        return
    }
    // Restore in reverse order of the update
    val elements = oldState.elements
    for (i in elements.size - 1 downTo 0) {
        elements[i]!!.restoreState(oldState.values[i])
    }
}
