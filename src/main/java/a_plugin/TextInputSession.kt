/*
 * TextInputSession connects text input service calls to a ViewHolder and the input method manager.
 * startInput and stopInput launch a session block in the attached modifier node's coroutine scope
 * and keep the resulting job. updateState pushes each new field value into the holder and its
 * connections, then tells the input method manager to update the selection, update extracted text
 * or restart input. updateCursorRect and updateSelectionState store cursor geometry, and
 * flushChannel emits a signal on a lazily created shared flow. Methods that read the holder do
 * nothing while viewHolder is null.
 */
package a_plugin

import android.graphics.Rect
import kotlin.math.roundToInt

/**
 * A session for interaction with an IME, syncing the text input state to it.
 */
class TextInputSession() : TextInputServiceAdapter() {
    /**
     * Null before the first launch, after dispose, and whenever the node was detached at launch
     * time.
     */
    var job: CoroutineJob? = null
        private set
    private var channel: ProfileRepository2<Unit>? = null
    internal var viewHolder: ViewHolder? = null

    /**
     * Creates the flow once and caches it; it returns null only while no flow exists and the
     * feature flag is off. After creation the cached flow is returned whatever the flag says.
     */
    private fun getChannel(): MutableSignalFlow<Unit>? {
        channel?.let {
            return it
        }
        if (!InputFeatureFlags.isEnabled) {
            return null
        }
        return SharedFlowFactory.create(0, 2, BufferOverflow.DROP_LATEST).also {
            channel = it
        }
    }

    /**
     * Returns without touching job when there is no input node; otherwise job is overwritten, and
     * set to null if the node is not attached.
     */
    private fun launchWith(request: InputSessionRequest?) {
        val node = inputNode ?: return
        val sessionBlock = SuspendDispatchLambda3(request, this, node, null, 1)
        val modifierNode = node as TextInputModifierNode
        this.job =
            if (modifierNode.isAttached) {
                BuildersKt2.launch(modifierNode.coroutineScope, null, CoroutineStartMode.UNDISPATCHED, RevealJob(modifierNode, sessionBlock, null, 5), 1)
            } else {
                null
            }
    }

    /**
     * Launches the input session without a request, ending text input.
     */
    override fun stopInput() {
        launchWith(null)
    }

    /**
     * Inform the IME for the beginning of a new input session.
     */
    override fun startInput(
        value: TextFieldState,
        imeOptions: ImeOptions,
        editProcessor: ActionLambda,
        onImeActionPerformed: Function1<*, *>?,
    ) {
        launchWith(InputSessionRequest(value, this, imeOptions, editProcessor, onImeActionPerformed, 2))
    }

    /**
     * Cancels the running input session and resets the signal channel.
     */
    override fun dispose() {
        // Cancelling and clearing job means a later dispose does nothing to the old session.
        job?.cancel(null)
        job = null
        (getChannel() as ProfileRepository2<Unit>?)?.resetReplayCache()
    }

    /**
     * Inform the ime that a new user input to the backing text field has been processed.
     */
    override fun updateState(
        oldValue: TextFieldState?,
        newValue: TextFieldState,
    ) {
        viewHolder?.let {
            val oldSelection = it.state.selection
            val newSelection = newValue.selection
            val oldComposition = it.state.composition
            val newComposition = newValue.composition

            // Compared against the value stored in the holder, not against oldValue, so it catches
            // changes the holder has not yet seen.
            val selectionChanged =
                oldSelection != newSelection ||
                    oldComposition != newComposition

            // The holder is updated before connections and before any input method calls, so later
            // reads of it.state already see newValue.
            it.state = newValue

            val n = it.connections.size
            for (i in 0 until n) {
                // Entries whose get() returns null are skipped.
                it.connections[i].get()?.state = newValue
            }

            // Stored cursor geometry is cleared under its lock, so it must be supplied again
            // through updateSelectionState before another flush can use it.
            it.cursorAnchorInfoUpdater.let { it1 ->
                synchronized(it1.lock) {
                    it1.textFieldValue = null
                    it1.offsetMapping = null
                    it1.textLayout = null
                    it1.visibleRect = null
                    it1.cursorRect = null
                }
            }

            // When the field value itself is unchanged, the input method hears about it only if
            // the selection or composition differs from what the holder held; an absent
            // composition is reported as -1, -1.
            val stateChanged = oldValue != newValue
            if (!stateChanged) {
                if (selectionChanged) {
                    it.imeService.let { it1 ->
                        val selectionStart = newValue.selection.min
                        val selectionEnd = newValue.selection.max
                        val compositionStart = it.state.composition?.min ?: -1
                        val compositionEnd = it.state.composition?.max ?: -1
                        val rx = it1 as ContextHolder
                        rx.inputMethodManager.updateSelection(
                                rx.view,
                                selectionStart,
                                selectionEnd,
                                compositionStart,
                                compositionEnd,
                        )
                    }
                }
            } else {
                // A restart happens when the text changed, or when only the composition changed
                // with the selection unchanged. For example, "ab" becoming "abc" restarts input,
                // while moving the cursor in unchanged text takes the per-connection path below. A
                // null oldValue also takes that path.
                if (oldValue != null &&
                    (
                        oldValue.annotatedString.text != newValue.annotatedString.text ||
                            (oldValue.selection == newValue.selection && oldValue.composition != newValue.composition)
                    )
                ) {
                    val context = it.imeService
                    val rx = context as ContextHolder
                    rx.inputMethodManager.restartInput(rx.view)
                } else {
                    val n = it.connections.size
                    for (i in 0 until n) {
                        val connection = it.connections[i].get()
                        if (connection != null) {
                            val currentState = it.state
                            val currentContext = it.imeService
                            // Inactive connections receive neither state nor updates.
                            when (connection.isActive) {
                                true -> {
                                    connection.state = currentState
                                    // Extracted text goes only to connections that monitor it,
                                    // tagged with that connection's own token.
                                    if (connection.monitorsExtractedText) {
                                        val request = connection.extractedTextToken
                                        val extractedText = Failures.toExtractedText(currentState)
                                        val oldContext = currentContext as ContextHolder
                                        oldContext.inputMethodManager.updateExtractedText(
                                            oldContext.view,
                                            request,
                                            extractedText,
                                        )
                                    }
                                    // Reports the selection's min and max, with composition bounds
                                    // of -1 when there is no composition.
                                    val newSelection = currentState.selection
                                    val compositionStart =
                                        currentState.composition?.min ?: -1
                                    val compositionEnd =
                                        currentState.composition?.max ?: -1
                                    val selectionStart = newSelection.min
                                    val selectionEnd = newSelection.max
                                    val rx = currentContext as ContextHolder
                                    rx.inputMethodManager.updateSelection(
                                        rx.view,
                                        selectionStart,
                                        selectionEnd,
                                        compositionStart,
                                        compositionEnd,
                                    )
                                }
                                else -> {
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Stores the focused rect and, when no connection is active, requests it to be shown on screen.
     */
    override fun updateCursorRect(rect: OffsetRect) {
        // Each edge is rounded to the nearest pixel, so a left of 10.6 becomes 11.
        viewHolder?.let { viewHolder ->
            viewHolder.focusedRect = rect.run {
                Rect(
                    left.roundToInt(),
                    top.roundToInt(),
                    right.roundToInt(),
                    bottom.roundToInt(),
                )
            }
            // The view is asked to bring the rect on screen only when it has no connections, and
            // it gets a copy of the stored rect.
            if (viewHolder.connections.isEmpty()) {
                viewHolder.focusedRect?.let { rect ->
                    viewHolder.view.requestRectangleOnScreen(Rect(rect))
                }
            }
        }
    }

    /**
     * Updates the cursor anchor info state and flushes it when an update is pending or
     * monitoring is on.
     */
    override fun updateSelectionState(
        value: TextFieldState,
        offsetMapping: IntConverter,
        textLayoutResult: TextLayoutData,
        layoutInfo: androidx.compose.foundation.text.o,
        documentBounds: OffsetRect,
        selectionBounds: OffsetRect,
    ) {
        // All five values are replaced together under the lock; without a pending update or
        // monitoring they are only stored for a later flush.
        viewHolder?.cursorAnchorInfoUpdater?.let { cursorAnchorInfoUpdater ->
            synchronized(cursorAnchorInfoUpdater.lock) {
                cursorAnchorInfoUpdater.textFieldValue = value
                cursorAnchorInfoUpdater.offsetMapping = offsetMapping
                cursorAnchorInfoUpdater.textLayout = textLayoutResult
                cursorAnchorInfoUpdater.visibleRect = documentBounds
                cursorAnchorInfoUpdater.cursorRect = selectionBounds
                if (cursorAnchorInfoUpdater.updatePending || cursorAnchorInfoUpdater.monitoring) {
                    cursorAnchorInfoUpdater.flushCursorAnchorInfo()
                }
            }
        }
    }

    /**
     * Emits a signal on the channel, if one is available.
     */
    override fun flushChannel() {
        (getChannel() as ProfileRepository2<Unit>?)?.tryEmit(Unit)
    }
}
