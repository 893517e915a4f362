/*
 * Logs and reports a flow failure, then emits false in its place; also turns a target-only block
 * into an event handler.
 */
package a_plugin

import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector.handleFlowError(
    throwable: Throwable
) {
    AppLogger.e(throwable, "Failed to observe MyGoals program state")
    BackgroundModifiers.reportError(throwable)
    emit(false)
}

fun ActionHost.forwardToTarget(
    block: suspend (ActionTarget) -> Unit
): suspend (ActionEvent, ActionContext) -> Unit = { _, _ ->
    block(target)
}
