/*
 * Modifier element for a text field decorator. getNode2 builds a fresh DeepLinkNavigator from the
 * constructor values. setNode writes the new values into an existing node, then acts only on what
 * changed: it restarts or stops input, invalidates measurement, rewires selection handling and the
 * interaction source, and delegates or undelegates the interaction node. equals, hashCode and
 * toString cover the eleven stored properties. keyboardActionHandler is a plain constructor
 * parameter that is not stored.
 */
package a_plugin

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.internal.selection.b
import androidx.compose.ui.Modifier

internal class TextFieldDecoratorModifier(
    val textFieldState: SearchRepository,
    val textLayoutState: TextLayoutState,
    val textFieldSelectionState: b,
    val filter: KeyboardInputModifier?,
    val enabled: Boolean,
    val readOnly: Boolean,
    val keyboardOptions: KeyboardOptions,
    keyboardActionHandler: KeyboardActionHandler?,
    val singleLine: Boolean,
    val interactionSource: MutableInteractionSource,
    val isPassword: Boolean,
    val stylusHandwritingTrigger: StylusHandwritingTrigger?,
) : ModifierNodeHolder() {

    override fun getNode2(): Modifier.Node {
        return DeepLinkNavigator(
            textFieldState, textLayoutState, textFieldSelectionState,
            filter, enabled, readOnly, keyboardOptions,
            null, singleLine, interactionSource, isPassword, stylusHandwritingTrigger
        )
    }

    override fun setNode(node: Modifier.Node) {
        val decoratorNode = node as DeepLinkNavigator

        // The old node values must be captured before the assignments below overwrite them,
        // because every change check compares against these copies.
        val semanticsNode = decoratorNode.semanticsNode
        val interactionSourceNode = decoratorNode.interactionSourceNode
        val wasEnabled = decoratorNode.enabled

        // Editable means enabled and not read-only. For example, enabled=true with readOnly=true
        // gives false, so toggling readOnly alone can restart or stop input.
        val wasEditable = wasEnabled && !decoratorNode.readOnly

        val previousState = decoratorNode.textFieldState
        val options = decoratorNode.keyboardOptions
        val previousSelectionState = decoratorNode.textFieldSelectionState
        val previousInteractionSource = decoratorNode.interactionSource
        val wasPassword = decoratorNode.isPassword
        val previousTrigger = decoratorNode.stylusHandwritingTrigger

        val editable = enabled && !readOnly

        decoratorNode.textFieldState = textFieldState
        decoratorNode.textLayoutState = textLayoutState
        decoratorNode.textFieldSelectionState = textFieldSelectionState
        decoratorNode.filter = filter
        decoratorNode.enabled = enabled
        decoratorNode.readOnly = readOnly
        decoratorNode.keyboardOptions = keyboardOptions
        decoratorNode.singleLine = singleLine
        decoratorNode.interactionSource = interactionSource
        decoratorNode.isPassword = isPassword
        decoratorNode.stylusHandwritingTrigger = stylusHandwritingTrigger

        // Determine if we need to restart the input session.
        val doRestartInput = editable != wasEditable ||
                textFieldState != previousState ||
                keyboardOptions != options ||
                stylusHandwritingTrigger != previousTrigger
        if (doRestartInput) {
            if (editable) {
                // When the field stays or becomes editable, input restarts only if isActive() is
                // true or a pendingJob exists; otherwise nothing starts here. When it is not
                // editable, input is stopped.
                if (decoratorNode.isActive() || decoratorNode.pendingJob != null) {
                    decoratorNode.restartInput(
                        stopLegacyInput = false
                    )
                }
            } else {
                decoratorNode.stopInput()
            }
        }

        // For example, flipping readOnly while enabled stays true changes editable and still
        // triggers invalidation.
        if (enabled != wasEnabled ||
            editable != wasEditable ||
            keyboardOptions.b() != options.b() ||
            isPassword != wasPassword
        ) {
            RenderUtils.measurerOf(decoratorNode).invalidate()
        }

        // A new selection state refreshes semantics. If the node is attached, the state's o field
        // receives the node's selectionSink. For an active node with a job, that job is cancelled
        // and replaced by the result of BuildersKt2.R with the node's coroutineScope and a
        // SelectionFlowCollector for the new state.
        if (textFieldSelectionState != previousSelectionState) {
            (semanticsNode as DelayedResult).refresh()

            if (decoratorNode.isAttached) {
                textFieldSelectionState.o = decoratorNode.selectionSink
                if (decoratorNode.isActive()) {
                    val job = decoratorNode.job
                    // With no existing job, nothing is launched here; this path only replaces a
                    // job and never creates one.
                    if (job != null) {
                        val cause = null
                        job.cancel(cause)
                        decoratorNode.job = BuildersKt2.R(
                            decoratorNode.coroutineScope,
                            null,
                            null,
                            SelectionFlowCollector(textFieldSelectionState, null, 0),
                            3
                        )
                    }
                }
            }
            // Assigned even when the node is detached.
            textFieldSelectionState.n_2 = ClipFilter(decoratorNode, 2)
        }

        if (interactionSource != previousInteractionSource) {
            (semanticsNode as DelayedResult).refresh()
            // When the interaction node is detached, it is not updated here, but the new source is
            // already stored on the decorator node above.
            if (interactionSourceNode.isAttached) {
                interactionSourceNode.updateInteractionSource(interactionSource)
            }
        }

        // When interactionSource changes in the same call that enables the field, a detached
        // interaction node skips the update above but receives the source here after being
        // delegated. Disabling undelegates the node.
        if (enabled != wasEnabled) {
            if (enabled) {
                decoratorNode.delegate(interactionSourceNode)
                interactionSourceNode
                    .updateInteractionSource(
                        interactionSource = interactionSource
                    )
            } else {
                decoratorNode.undelegate(interactionSourceNode)
            }
        }
    }

    /**
     * The keyboard action handler is not stored, so it never affects equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextFieldDecoratorModifier) return false
        val modifier = other
        if (textFieldState != modifier.textFieldState) return false
        if (textLayoutState != modifier.textLayoutState) return false
        if (textFieldSelectionState != modifier.textFieldSelectionState) return false
        if (filter != modifier.filter) return false
        if (enabled != modifier.enabled) return false
        if (readOnly != modifier.readOnly) return false
        if (keyboardOptions != modifier.keyboardOptions) return false
        if (singleLine != modifier.singleLine) return false
        if (interactionSource != modifier.interactionSource) return false
        if (isPassword != modifier.isPassword) return false
        if (stylusHandwritingTrigger != modifier.stylusHandwritingTrigger) return false
        return true
    }

    /**
     * Nullable fields count as 0. The bare multiply keeps the same slot order as the constructor
     * parameters.
     */
    override fun hashCode(): Int {
        var result = textFieldState.hashCode()
        result = result * 31 + textLayoutState.hashCode()
        result = result * 31 + textFieldSelectionState.hashCode()
        result = result * 31 + (filter?.hashCode() ?: 0)
        result = result * 31 + enabled.hashCode()
        result = result * 31 + readOnly.hashCode()
        result = result * 31 + keyboardOptions.hashCode()
        // the keyboard action handler is not kept and adds nothing
        result = result * 31
        result = result * 31 + singleLine.hashCode()
        result = result * 31 + interactionSource.hashCode()
        result = result * 31 + isPassword.hashCode()
        result = result * 31 + (stylusHandwritingTrigger?.hashCode() ?: 0)
        return result
    }

    /**
     * Always prints keyboardActionHandler=null, whatever handler was passed in.
     */
    override fun toString(): String {
        return "TextFieldDecoratorModifier(" +
                "textFieldState=$textFieldState, " +
                "textLayoutState=$textLayoutState, " +
                "textFieldSelectionState=$textFieldSelectionState, " +
                "filter=$filter, " +
                "enabled=$enabled, " +
                "readOnly=$readOnly, " +
                "keyboardOptions=$keyboardOptions, " +
                "keyboardActionHandler=null, " +
                "singleLine=$singleLine, " +
                "interactionSource=$interactionSource, " +
                "isPassword=$isPassword, " +
                "stylusHandwritingTrigger=$stylusHandwritingTrigger" +
                ")"
    }
}
