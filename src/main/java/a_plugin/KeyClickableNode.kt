/*
 * Adds key-driven long-click and double-click handling to a clickable node. On key down, a job is
 * started that runs onLongClick after longPressTimeout. Key up cancels that job if it is still
 * pending, and skips the click if the job has already finished. When onDoubleClick is set, key up
 * can record a delayed click in longPressJobs, which later key events for the same key consult.
 * cancelAllPresses empties both maps on reset.
 */
package a_plugin

import android.view.KeyEvent

/**
 * Clickable node that additionally handles long clicks and double clicks coming from key events.
 */
internal class KeyClickableNode(
    onClick: () -> Unit,
    private var onLongClickLabel: String?,
    private var onLongClick: (() -> Unit)?,
    private var onDoubleClick: (() -> Unit)?,
    private var hapticFeedbackEnabled: Boolean,
    interactionSource: MutableInteractionSource?,
    indicationNodeFactory: IndicationNodeFactory?,
    enabled: Boolean,
    isInteractive: Boolean,
    onClickLabel: String?,
    role: Role?,
) :
    BaseTouchNode(
        interactionSource,
        indicationNodeFactory,
        enabled,
        isInteractive,
        onClickLabel,
        role,
        onClick
    ) {

    // Pending long-press jobs, keyed by key code.
    private val pressJobs = mutableLongObjectMapOf<Job>()

    // Pending first clicks that may become a double click, keyed by key code.
    private val longPressJobs = mutableLongObjectMapOf<PressJob>()

    /**
     * The action is added only when a long-click handler exists. It reads the handler current at
     * invocation time and always reports success.
     */
    override fun applySemantics(receiver: SemanticsPropertyReceiver) {
        if (onLongClick != null) {
            receiver[SemanticsActions.OnLongClick] =
                AccessibilityAction(onLongClickLabel) {
                    onLongClick?.invoke()
                    true
                }
        }
    }

    override fun createSemanticsNode(): ihc {
        return hhc.a { }
    }

    override fun onReset() {
        super.onReset()
        cancelAllPresses()
    }

    override fun resetKeyInput() {
        cancelAllPresses()
    }

    override fun onKeyDown(event: KeyEvent): Boolean {
        val key = event.key
        var handled = false
        // A repeated key down for the same key does not restart the timer, because that key's job
        // stays in the map until key up.
        if (onLongClick != null && pressJobs[key] == null) {
            pressJobs[key] = coroutineScope.launch {
                delay(longPressTimeout)
                onLongClick?.invoke()
            }
            handled = true
        }
        // If the earlier press's delayed click is still pending, it is cancelled and onClick runs
        // at once. An entry whose job has finished is simply dropped.
        longPressJobs[key]?.let {
            if (it.job.isActive) {
                it.job.cancel()

                if (!it.triggered) {
                    onClick()
                    longPressJobs.remove(key)
                }
            } else {
                longPressJobs.remove(key)
            }
        }
        return handled
    }

    override fun onKeyUp(event: KeyEvent) {
        val key = event.key
        var longPressCancelled = false
        // longPressCancelled becomes true only when the long-press job had already finished,
        // meaning onLongClick has run, so this release adds no click.
        if (pressJobs[key] != null) {
            pressJobs[key]?.let {
                if (it.isActive) {
                    it.cancel()
                } else {
                    longPressCancelled = true
                }
            }
            pressJobs.remove(key)
        }
        if (onDoubleClick != null) {
            // An entry recorded for this key turns this release into onDoubleClick and clears the
            // entry.
            if (longPressJobs[key] != null) {
                if (!longPressCancelled) {
                    onDoubleClick?.invoke()
                }
                longPressJobs.remove(key)
            } else if (!longPressCancelled) {
                // Otherwise the click is deferred by TapIndicationDelay. The job marks its entry
                // triggered before it calls onClick.
                longPressJobs[key] = PressJob(
                    coroutineScope.launch {
                        delay(TapIndicationDelay)
                        longPressJobs[key]?.let {
                            it.triggered = true
                        }
                        onClick()
                    }
                )
            }
        } else if (!longPressCancelled) {
            // Without a double-click handler, the click runs directly on release.
            onClick()
        }
    }

    /**
     * Cancels every outstanding job in both maps and empties them, so no timer fires after a reset
     * or after key input is reset.
     */
    fun cancelAllPresses() {
        pressJobs.forEachValue { it.cancel() }
        pressJobs.clear()
        longPressJobs.forEachValue { it.job.cancel() }
        longPressJobs.clear()
    }

    /**
     * Pairs a deferred click job with a flag that the job sets once its delay has elapsed.
     */
    class PressJob(val job: Job) {
        var triggered: Boolean = false
    }
}
