/*
 * Emits the first non-DEFAULT constraint, or DEFAULT if none or empty.
 */
package a_plugin

import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<WorkConstraint>.emitFirstNonDefault(values: Array<WorkConstraint>) {
    emit(values.firstOrNull { it != WorkConstraint.DEFAULT} ?: WorkConstraint.DEFAULT)
}
