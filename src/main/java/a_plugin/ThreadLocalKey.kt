/*
 * Coroutine context key whose equality comes from the wrapped thread local.
 */
package a_plugin

import kotlin.coroutines.CoroutineContext

data class ThreadLocalKey(val threadLocal: ThreadLocal<*>) : CoroutineContext.Key<CoroutineContext.Element>
