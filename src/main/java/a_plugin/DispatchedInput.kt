/*
 * Base input that adds itself to its ViewStateHolder, syncs it and, while the holder is active,
 * may consume the holder's pending input state. The dispatcher field must be set before dispatch
 * is called, or dispatch throws. When this input is the pending one, the pending fields are
 * cleared. Then either the found scroll state is set to idle and notified, or the fallback
 * handler's target callback runs. skipDispatch skips only the addInput step, and only for one
 * call.
 */
package a_plugin

abstract class DispatchedInput {
    @JvmField
    var skipDispatch: Boolean = false

    @JvmField
    var dispatcher: ViewStateHolder? = null

    fun dispatch() {
        val dispatcher: ViewStateHolder = dispatcher
            ?: throw IllegalStateException("This input is not added to any dispatcher.")
        if (!skipDispatch) {
            dispatcher.addInput(this, null)
        }
        dispatcher.sync()

        if (dispatcher.isActive()) {
            val touchEventListener: InputState = dispatcher.inputState
            val backPressDispatcher: FallbackHandler? = dispatcher.fallbackHandler
            val dispatchedEvent: DispatchedInput? = touchEventListener.pendingInput
            // currentCell is fixed at -1, so the reset branch runs only when pendingIndex is also
            // -1.
            val currentCell = -1
            if (this == dispatchedEvent && currentCell == touchEventListener.pendingIndex) {
                var state: ScrollState? = touchEventListener.pendingState
                if (state == null) {
                    state = touchEventListener.stateAt(-1)
                }
                // Reset the pending state before notifying.
                touchEventListener.pendingState = null
                touchEventListener.pendingIndex = 0
                touchEventListener.pendingInput = null
                if (state == null) {
                    // With no scroll state found, the fallback callback runs instead. The casts
                    // throw if the handler is not a FallbackHandlerImpl or its target is not a
                    // FallbackTarget.
                    if (backPressDispatcher != null) {
                        val onBackPressedCallback: Runnable? =
                            ((backPressDispatcher as FallbackHandlerImpl).target as FallbackTarget).callback
                        if (onBackPressedCallback != null) {
                            onBackPressedCallback.run()
                        }
                    }
                } else {
                    state.phase = IdleState.INSTANCE
                    state.notifyChanged()
                }
                // currentState becomes idle in both branches.
                touchEventListener.currentState.set(IdleState.INSTANCE)
            }
        }

        // Clearing the flag here limits skipDispatch to the single dispatch that follows setting
        // it.
        skipDispatch = false
    }

    open fun onDispatched() = Unit

    open fun onDispatchedChanged(value: Boolean) = Unit
}
