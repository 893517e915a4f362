/*
 * Holds a select clause's source object, its registration function and an optional factory for
 * cancellation handlers; processResult is always DUMMY_PROCESS_RESULT_FUNCTION.
 */
package a_plugin

import kotlin.coroutines.CoroutineContext

class SelectBuilder(
    val source: Any?,
    val register: (Any?, SelectInstance, Any?) -> Unit,
    val onCancellationFactory: ((SelectInstance, Any?, Any?) -> (Throwable, Any?, CoroutineContext) -> Unit)? = null,
) : SelectClause {

    val processResult: Function3<*, *, *, *> = kotlinx.coroutines.selects.DUMMY_PROCESS_RESULT_FUNCTION
}
