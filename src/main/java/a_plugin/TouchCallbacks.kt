/*
 * Reports the current state to onChange on attach, detach, start, stop and resume. Start, stop and
 * resume then also run onStart, onStop or onResume, always after onChange has run.
 */
package a_plugin

class TouchCallbacks(
    accessory: Accessory,
    val onChange: (SwipeState) -> Unit = DefaultStateListener(12),
) : SelectionState(accessory, false, false) {
    var onStart: () -> Unit = DefaultAction(13)
    var onPause: () -> Unit = DefaultAction(14)
    var onStop: () -> Unit = DefaultAction(15)
    var onResume: () -> Unit = DefaultAction(16)

    override fun onAttach(e: AttachEvent) {
        onChange(state)
    }

    override fun onDetach(e: AttachEvent) {
        onChange(state)
    }

    override fun start() {
        onChange(state)
        onStart.invoke()
    }

    override fun stop() {
        onChange(state)
        onStop.invoke()
    }

    override fun resume() {
        onChange(state)
        onResume()
    }
}
