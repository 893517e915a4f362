/*
 * Sheet callback that ignores sheet events and forwards start and stop to replaceable lambdas,
 * which do nothing until assigned.
 */
package a_plugin

class LifecycleCallbacks : SheetCallback(SheetCallbackPriority.DEFAULT, false, false) {
    override fun onEventBefore(event: SheetEvent) {
        // NOP
    }

    override fun onEventAfter(event: SheetEvent) {
        // NOP
    }

    var onStartAction: () -> Unit = {}
    var onStopAction: () -> Unit = {}

    override fun runStartAction() = onStartAction()

    override fun runStopAction() = onStopAction()
}
