/*
 * Bridges a text editor's state to the Android input method. Editor calls update cached state and
 * queue start, stop, show and hide commands. These commands run later on the executor, a
 * Choreographer-backed one by default, through a single pending DispatchRunnable. Text and
 * selection changes are pushed to every live input connection. They also reach the
 * InputMethodManager through the bridge, either as selection and extracted-text updates or as a
 * full input restart. Cursor geometry goes to a CursorAnchorInfoController under its lock. Apart
 * from that lock, no state here is synchronized.
 */
package a_plugin

import android.graphics.Rect
import android.view.Choreographer
import android.view.View
import android.view.inputmethod.ExtractedText
import android.view.inputmethod.InputMethodManager
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.concurrent.Executor
import kotlin.LazyThreadSafetyMode
import kotlin.math.roundToInt

/**
 * Adapter for text editing, mostly a wrapper around [InputMethodManager].
 * Input commands are queued and sent on [executor].
 */
class TextInputAdapter(
    val view: View,
    inputSession: InputSession,
    val imeBridge: ImeBridge,
    val executor: Executor = ChoreographerExecutor(Choreographer.getInstance(), 1),
) : PlatformTextInput {
    /**
     * Wraps the view in a ViewImeBridge. onStateChanged casts imeBridge to ViewImeBridge, so any
     * other bridge type would fail there with ClassCastException.
     */
    constructor(view: View, inputSession: InputSession) : this(view, inputSession, ViewImeBridge(view))

    val recordingState = CursorAnchorInfoController(inputSession, imeBridge)
    /**
     * Set by startInput and cleared by stopInput.
     */
    var inputStarted = false
    /**
     * Swapped between initial, caller-supplied and stopped callbacks by startInput and stopInput.
     */
    var onEditCommand: Function1<Any?, Unit> = InputCallbacks.initialEditCommand

    // The last TextFieldValue received from the editor (via startInput or onStateChanged).
    var textFieldValue: TextFieldState = TextFieldState("", TextRangeKt.c)

    // The last position of input cursor within editing block on screen.
    var cursorRect: Rect? = null

    // All active InputConnections created for current editable.
    val weakInputConnections = ArrayList<WeakReference<InputConnectionWrapper>>()

    var imeOptions: ImeOptions = ImeOptions.i
    var onImeAction: Function1<Any?, Unit> = InputCallbacks.initialImeAction
    /**
     * Created on first access without synchronization, so it must only be read from one thread.
     */
    val lazyInputHandler = lazy(LazyThreadSafetyMode.NONE, ActionLambda2(this, 18))
    /**
     * Pending commands, backed by a 16-slot array that starts with a count of 0. scheduleCommand
     * appends to it.
     */
    val commandQueue = ObserverVector(
        arrayOfNulls<TextInputCommand>(16), 0
    )

    /**
     * scheduleCommand posts a runnable only while this is null, so commands queued while one is
     * pending share the same run.
     */
    var pendingFlush: DispatchRunnable? = null

    override fun updateTextInputState(
        value: TextFieldState,
        offsetMapping: IntConverter,
        textLayoutResult: State,
        transform: androidx.compose.foundation.text.o,
        innerBounds: OffsetRect,
        decorationBounds: OffsetRect,
    ) {
        val controller = recordingState
        // All geometry is swapped under the controller's lock so a cursor-anchor send never mixes
        // old and new values. A send happens only if an update was requested or monitoring is on.
        synchronized(controller.lock) {
            controller.selection = value
            controller.offsetMapping = offsetMapping
            controller.textLayoutResult = textLayoutResult
            controller.transformCallback = transform
            controller.innerBounds = innerBounds
            controller.decorationBounds = decorationBounds
            if (controller.updatePending || controller.monitoringEnabled) {
                controller.sendCursorAnchorInfo()
            }
        }
    }

    override fun restartInput2() {
        // A restart reuses the StartInput command instead of a distinct one.
        scheduleCommand(TextInputCommand.StartInput)
    }


    override fun startInput(
        value: TextFieldState,
        imeOptions: ImeOptions,
        onEditCommand: ActionLambda,
        onImeAction: Function1<Any?, Unit>
    ) {
        // State is stored before queuing, so when the command runs it sees the new value, options
        // and callbacks.
        inputStarted = true
        textFieldValue = value
        this.imeOptions = imeOptions
        this.onEditCommand = onEditCommand
        this.onImeAction = onImeAction
        scheduleCommand(TextInputCommand.StartInput)
    }

    override fun showKeyboard() {
        scheduleCommand(TextInputCommand.ShowKeyboard)
    }

    override fun stopInput() {
        // The callbacks are replaced by the stopped variants and the cursor rect is dropped before
        // StopInput is queued, so late events after stopping go nowhere.
        inputStarted = false
        onEditCommand = InputCallbacks.stoppedEditCommand
        onImeAction = InputCallbacks.stoppedImeAction
        cursorRect = null
        scheduleCommand(TextInputCommand.StopInput)
    }

    override fun updateCursorRect(offsetRect: OffsetRect) {
        // Each edge is rounded to the nearest pixel, ties upward: a left of 10.5 becomes 11 and
        // 10.4 becomes 10.
        cursorRect = Rect(
            offsetRect.left.roundToInt(),
            offsetRect.top.roundToInt(),
            offsetRect.right.roundToInt(),
            offsetRect.bottom.roundToInt()
        )
        // The view asks to scroll the rect on screen itself only while no input connection exists,
        // and it passes a copy so the stored rect is untouched.
        if (weakInputConnections.isEmpty()) {
            cursorRect?.let { view.requestRectangleOnScreen(Rect(it)) }
        }
    }

    override fun hideKeyboard() {
        scheduleCommand(TextInputCommand.HideKeyboard)
    }

    override fun onStateChanged(oldValue: TextFieldState?, newValue: TextFieldState) {
        val sameSelection = TextRangeKt.c(textFieldValue.b, newValue.b)
        // selectionChanged is 1 unless TextRangeKt.c returns true for the cached and new b values
        // and their c values are equal.
        val selectionChanged = if (!sameSelection || textFieldValue.c != newValue.c) {
            1
        } else {
            0
        }
        textFieldValue = newValue
        // Every live connection gets the new value. Cleared references are skipped, not removed,
        // so the list can keep dead entries.
        val connectionCount = weakInputConnections.size
        var index = 0
        while (index < connectionCount) {
            val connection = weakInputConnections[index].get()
            if (connection != null) {
                connection.textFieldValue = newValue
            }
            index++
        }
        val controller = recordingState
        // Clears cached geometry so no stale layout is used for the new text until
        // updateTextInputState supplies fresh values.
        synchronized(controller.lock) {
            controller.selection = null
            controller.offsetMapping = null
            controller.textLayoutResult = null
            controller.transformCallback = ComposeLambdas.floatArrayNoop
            controller.innerBounds = null
            controller.decorationBounds = null
        }
        // An unchanged value from the editor sends only a selection update, and only if
        // selectionChanged is set. A missing composition is reported as -1 for both ends.
        if (oldValue == newValue) {
            if (selectionChanged != 0) {
                val bridge = imeBridge as ViewImeBridge
                val selectionStart = TextRangeKt.g(newValue.b)
                val selectionEnd = TextRangeKt.f(newValue.b)
                // textFieldValue already holds newValue here, so the composition sent is the new
                // one.
                val startComposition = textFieldValue.c
                val compositionStart = if (startComposition != null) TextRangeKt.g(startComposition.a) else -1
                val endComposition = textFieldValue.c
                val compositionEnd = if (endComposition != null) TextRangeKt.f(endComposition.a) else -1
                (bridge.inputMethodManager.value as InputMethodManager).updateSelection(
                    bridge.view,
                    selectionStart,
                    selectionEnd,
                    compositionStart,
                    compositionEnd
                )
                return
            }
            return
        }
        // A differing a.v, or b values for which TextRangeKt.c is true but with differing c,
        // forces a full input restart instead of incremental updates. A null oldValue skips this
        // check and goes to the per-connection loop.
        if (oldValue != null && (oldValue.a.v != newValue.a.v ||
                    TextRangeKt.c(oldValue.b, newValue.b) && oldValue.c != newValue.c)
        ) {
            val bridge = imeBridge as ViewImeBridge
            (bridge.inputMethodManager.value as InputMethodManager).restartInput(
                bridge.view
            )
            return
        }
        val size = weakInputConnections.size
        for (connectionIndex in 0 until size) {
            val connection = weakInputConnections[connectionIndex].get()
            if (connection != null) {
                val current = textFieldValue
                // Connections without selection updates enabled are skipped here. They already
                // received the value in the first loop.
                if (!connection.selectionUpdatesEnabled) {
                    continue
                }
                val bridge = imeBridge as ViewImeBridge
                connection.textFieldValue = current
                // Extracted text is sent only to connections that asked for it, tagged with their
                // own request id.
                if (connection.extractRequested) {
                    val requestId = connection.requestId
                    val text: ExtractedText = toExtractedText(current)
                    (bridge.inputMethodManager.value as InputMethodManager).updateExtractedText(
                        bridge.view,
                        requestId,
                        text
                    )
                }
                val startComposition = current.c
                val selection = current.b
                val compositionStart = if (startComposition != null) TextRangeKt.g(startComposition.a) else -1
                val endComposition = current.c
                val compositionEnd = if (endComposition != null) TextRangeKt.f(endComposition.a) else -1
                val selectionStart = TextRangeKt.g(selection)
                val selectionEnd = TextRangeKt.f(selection)
                (bridge.inputMethodManager.value as InputMethodManager).updateSelection(
                    bridge.view,
                    selectionStart,
                    selectionEnd,
                    compositionStart,
                    compositionEnd
                )
            }
        }
    }

    /**
     * For example, showKeyboard followed by hideKeyboard before the flush queues two commands but
     * posts only one runnable.
     */
    fun scheduleCommand(command: TextInputCommand) {
        commandQueue.add(command)
        if (pendingFlush == null) {
            val runnable=
                DispatchRunnable(this, 14)
            executor.execute(runnable)
            pendingFlush = runnable
        }
    }
}
