package a_plugin

import android.view.textclassifier.TextClassifier
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay

/** Emits a press for [node] at [position], waiting the press delay first when the node asks for it. */
fun emitPress(
    node: ClickNode,
    position: Long,
    interactions: InteractionSink,
): suspend LaunchScope.() -> Unit = {
    if (node.delaysPress()) {
        delay(ClickTimeouts.pressDelayMillis)
    }
    val press = PressStarted(position, null)
    (interactions as InteractionSinkImpl).emit(press)
    node.pressInteraction = press
}

/** Waits for [job], then emits a press at [position] followed by its release. */
fun emitTap(
    job: PressJob,
    position: Long,
    interactions: InteractionSink,
): suspend LaunchScope.() -> Unit = {
    job.join()
    val press = PressStarted(position, null)
    val release = PressReleased(press)
    (interactions as InteractionSinkImpl).emit(press)
    (interactions as InteractionSinkImpl).emit(release)
}

/** Snaps the animator to [offset] when idle, then animates by [offset]; cancellation ends it quietly. */
fun settleOffset(
    animator: OffsetAnimator,
    spec: MotionSpec,
    offset: Long,
): suspend LaunchScope.() -> Unit = {
    val animatable = animator.animatable
    var motion = spec
    try {
        // While an earlier animation is still running, a spring spec is kept; any other spec falls
        // back to DefaultMotion.spec.
        if (animatable.isRunning()) {
            motion = if (motion is SpringMotionSpec) motion else DefaultMotion.spec
        }
        if (!animatable.isRunning()) {
            // Only when idle is the value snapped to offset first; the target is then computed
            // from the value after that snap.
            animatable.snapTo(PackedOffset(offset))
            animator.onSnap.invoke()
        }
        val target = PackedOffset.offsetBy((animatable.getValue() as PackedOffset).packed, offset)
        animator.animatable.animateTo(PackedOffset(target), motion, block = OffsetStep(animator, target, 1))
        // Reached only when animateTo finishes; a cancellation is swallowed and leaves the
        // settling flags unchanged.
        animator.notifySettling(false)
        animator.settling = false
    } catch (e: CancellationException) {
    }
}

/** Runs the text classification for [text] around [range] with the given classifier. */
fun classifyText(
    suggestions: TextSuggestions,
    text: CharSequence,
    range: Long,
): suspend (TextClassifier) -> Unit = { classifier ->
    TextSuggestions.classify(suggestions, text, range, classifier)
}

/** Selects the suggested range when the text and selection are still the ones it was asked for. */
fun applySuggestedSelection(
    source: TextSuggestionSource,
    text: CharSequence,
    selection: Long,
    selectionState: androidx.compose.foundation.text.input.internal.selection.b,
): suspend LaunchScope.() -> Unit = {
    val editorState = selectionState.a_4
    val range = (source as TextSuggestions).suggestRange(text, selection) as SelectionRange?
    if (!selectionState.e_3 && range != null) {
        val suggested = range.packed
        // Selects only if the text and selection still match the request and the suggestion
        // differs, so a newer edit is not overwritten.
        if (editorState.currentValue().text == text &&
            SelectionRange.rangeEquals(editorState.currentValue().selection, selection) &&
            !SelectionRange.rangeEquals(suggested, editorState.currentValue().selection)
        ) {
            editorState.select(suggested)
        }
    }
}
