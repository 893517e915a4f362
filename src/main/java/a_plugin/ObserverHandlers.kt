/*
 * Groups a key with three handler functions, plus an optional fourth that is null by default, as a
 * SelectionClause.
 */
package a_plugin

import kotlin.coroutines.CoroutineContext

class ObserverHandlers(
    val key: Any,
    val value: Function3<Any, in SelectHandle, Any, Unit>,
    val error: Function3<Any, Any, Any, Any>,
    val t: Function3<in SelectHandle, Any, Any, Function3<in Throwable, Any, in CoroutineContext, Unit>>? = null,
) : SelectionClause
